package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Résultat d'une procédure qui ne renvoie rien : il garde le nom de la procédure.
 */
public class WDVoid extends WDObjet
{
	private final String m_sNomProcedure;

	public WDVoid(String sNomProcedure)
	{
		m_sNomProcedure = sNomProcedure;
	}
}
