/*
 * Immutable 32-bit integer value. The text constructor parses through NumberUtil.toInt, and
 * getLong widens the value without loss.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberUtil;

/**
 * Entier sur 4 octets.
 */
public class WDEntier extends IntegerType
{
	private final int m_nValeur;

	public WDEntier(int nValeur)
	{
		m_nValeur = nValeur;
	}

	public WDEntier(String sValeur)
	{
		this(NumberUtil.toInt(sValeur));
	}

	@Override
	public int getInt()
	{
		return m_nValeur;
	}

	@Override
	public long getLong()
	{
		return m_nValeur;
	}
}
