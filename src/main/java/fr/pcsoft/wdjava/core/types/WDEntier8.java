/*
 * Immutable 64-bit integer value; getInt keeps only the low 32 bits, so 4294967297 gives 1.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Entier sur 8 octets.
 */
public class WDEntier8 extends IntegerType
{
	private final long m_nValeur;

	public WDEntier8(long nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public int getInt()
	{
		return (int) m_nValeur;
	}

	@Override
	public long getLong()
	{
		return m_nValeur;
	}
}
