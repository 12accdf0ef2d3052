/*
 * Abstract base for fields that hold other fields; it only forwards the parent and the name to
 * Champ.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ qui en contient d'autres : il entre dans le chemin de leur noeud de persistance.
 */
public abstract class SuperChamp extends Champ
{
	public SuperChamp(UIElement pere, String sNom)
	{
		super(pere, sNom);
	}
}
