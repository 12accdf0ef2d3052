package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier du runtime.
 */
public class WDEntier extends WDObjet
{
	private final int m_nValeur;

	/**
	 * Une chaîne qui n'est pas un entier donne 0.
	 */
	public WDEntier(String sValeur)
	{
		int nValeur = 0;
		try
		{
			nValeur = Integer.parseInt(sValeur.trim());
		}
		catch(NumberFormatException e)
		{
		}
		m_nValeur = nValeur;
	}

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
