/*
 * Holds what a FOR EACH loop over a cursor data source needs: the source, up to three loop
 * variables and two flags, all fixed at construction. The variables and flags are kept in arrays
 * in argument order.
 */
package fr.pcsoft.wdjava.core.parcours.source;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.poo.source.CursorDataSource;

/**
 * Parcours (POUR TOUT) d'une source de données : la source, les variables et les options du parcours.
 */
public class DataSourceParcours implements IWDParcours
{
	private final CursorDataSource<?, ?> m_source;
	private final WDObjet[] m_tabVariables;
	private final boolean[] m_tabOptions;

	public DataSourceParcours(CursorDataSource<?, ?> source, WDObjet variable, WDObjet variable2, WDObjet variable3, boolean bOption, boolean bOption2)
	{
		m_source = source;
		// Index 0 holds the first variable, and null variables are stored as they come.
		m_tabVariables = new WDObjet[] {variable, variable2, variable3};
		m_tabOptions = new boolean[] {bOption, bOption2};
	}
}
