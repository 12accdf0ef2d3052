package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Résultat d'une procédure qui ne renvoie rien.
 */
public class WDVoid extends WDObjet
{
	/** sNomProcedure : le nom de la procédure, que rien ne relit. */
	public WDVoid(String sNomProcedure)
	{
	}
}
