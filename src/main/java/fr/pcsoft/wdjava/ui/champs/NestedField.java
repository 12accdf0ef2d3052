/*
 * Field that ObjectStorage.buildNodeName casts to build its node path through buildPath.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ placé dans une fenêtre ou dans un super-champ : son noeud de persistance passe par le
 * chemin de ses super-champs.
 */
public abstract class NestedField extends Champ
{
	public NestedField(UIElement pere, String sNom)
	{
		super(pere, sNom);
	}
}
