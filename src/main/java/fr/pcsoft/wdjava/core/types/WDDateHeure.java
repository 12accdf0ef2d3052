/*
 * Date-time value made of a WDDate and a WDHeure, parsed from and written as YYYYMMDD followed by
 * HHMMSS and optional milliseconds. Comparisons go through toMillis, which finds local midnight of
 * the date in the system time zone and adds the time of day.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Date et heure (AAAAMMJJHHMMSSLLL).
 */
public class WDDateHeure extends WDObjet
{
	private WDDate m_date;
	private WDHeure m_heure;

	/**
	 * La date et l'heure courantes.
	 */
	public WDDateHeure()
	{
		this(CoreUtils.dateTimeToString(new java.util.Date()));
	}

	public WDDateHeure(String sValeur)
	{
		setValeur(sValeur);
	}

	/**
	 * Date (AAAAMMJJ) suivie ou non de l'heure : sans heure, minuit.
	 */
	public void setValeur(String sValeur)
	{
		m_date = new WDDate(sValeur);
		// Everything after the eighth character is the time. A bare date gets "000000", which is
		// midnight with zero milliseconds.
		m_heure = new WDHeure(sValeur.length() > 8 ? sValeur.substring(8) : "000000");
	}

	public WDDate getPartieDate()
	{
		return m_date;
	}

	public WDHeure getPartieHeure()
	{
		return m_heure;
	}

	public int getYear()
	{
		return m_date.getYear();
	}

	public int getMonth()
	{
		return m_date.getMonth();
	}

	public int getDay()
	{
		return m_date.getDay();
	}

	public int getDayOfWeek()
	{
		return m_date.getDayOfWeek();
	}

	/**
	 * Numéro du jour : 1 pour le 01/01/0001.
	 */
	public int getDayNumber()
	{
		return m_date.getInt();
	}

	public boolean isValid()
	{
		// Besides a valid date, requires an hour below 24.
		return m_date.isValid() && m_heure.getHour() < 24;
	}

	/**
	 * Millisecondes depuis le 01/01/1970 (heure locale).
	 */
	public long toMillis()
	{
		LocalDateTime minuit = LocalDateTime.of(m_date.getYear(), m_date.getMonth(), m_date.getDay(), 0, 0);
		// Adds the elapsed time to the instant of midnight. On a day when the clocks go forward,
		// 03:00 therefore lands three real hours after midnight, not at the clock reading 03:00.
		return minuit.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + m_heure.toMillis();
	}

	public int compareWith(WDDateHeure autre)
	{
		// Orders by instant, so two values compare equal when their milliseconds match.
		return Long.compare(toMillis(), autre.toMillis());
	}

	@Override
	public String getString()
	{
		return m_date.getString() + m_heure.getString();
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
