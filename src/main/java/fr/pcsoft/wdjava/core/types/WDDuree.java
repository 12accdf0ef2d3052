/*
 * Immutable signed duration in milliseconds, split into days, hours, minutes, seconds and
 * fractions by truncating division.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée en millisecondes ; ses parties portent le signe de la durée.
 */
public class WDDuree extends WDObjet
{
	private final long m_nDuree;

	public WDDuree(long nDuree)
	{
		m_nDuree = nDuree;
	}

	public long getDuree()
	{
		return m_nDuree;
	}

	public boolean isNegative()
	{
		return m_nDuree < 0;
	}

	public int getDays()
	{
		return (int) (m_nDuree / 86400000L);
	}

	public int getHours()
	{
		// Java division and remainder keep the sign of the dividend: -90061001 ms gives -1 day, -1
		// hour, -1 minute, -1 second and -1 ms.
		return (int) (m_nDuree / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (m_nDuree / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (m_nDuree / 1000L % 60);
	}

	public int getMilliseconds()
	{
		return (int) (m_nDuree % 1000L);
	}

	public int getHundredths()
	{
		return getMilliseconds() / 10;
	}

	public int getTenths()
	{
		return getMilliseconds() / 100;
	}

	@Override
	public long getLong()
	{
		return m_nDuree;
	}

	@Override
	public String toString()
	{
		return Long.toString(m_nDuree);
	}
}
