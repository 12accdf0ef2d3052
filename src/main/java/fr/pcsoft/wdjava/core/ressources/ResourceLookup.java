/*
 * Finds the resource id of an embedded file from its name.
 */
package fr.pcsoft.wdjava.core.ressources;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Ressources de l'application désignées par le nom du fichier qu'elles embarquent.
 */
public class ResourceLookup
{
	/**
	 * Ressource du fichier associé de ce nom que le projet déclare, 0 si aucune.
	 */
	public static int getResourceId(String sNom)
	{
		// Hands the lookup by file name to the WDProjet instance, so the name must match the
		// declared associated file name.
		return WDProjet.getInstance().getIdFichierAssocie(sNom);
	}
}
