package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier du runtime.
 */
public class WDEntier extends WDObjet
{
	private final int m_nValeur;

	public WDEntier(int nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public int getInt()
	{
		return m_nValeur;
	}

	@Override
	public String toString()
	{
		return String.valueOf(m_nValeur);
	}
}
