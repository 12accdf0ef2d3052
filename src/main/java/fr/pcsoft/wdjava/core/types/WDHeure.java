/*
 * Time of day held as hour, minute, second and millisecond fields plus an AM/PM label that no
 * calculation uses. It is read from HHMMSS with an optional fraction and written as HHMMSSLLL, and
 * the setters store values unchecked.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.NumberUtil;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Heure (HHMMSSLLL).
 */
public class WDHeure extends WDObjet
{
	private int m_nHeure;
	private int m_nMinute;
	private int m_nSeconde;
	private int m_nMilliseconde;
	private String m_sAmPm = "";

	/**
	 * L'heure courante.
	 */
	public WDHeure()
	{
		// Takes the part after the first eight characters of CoreUtils.dateTimeToString, so that
		// string must begin with the date.
		this(CoreUtils.dateTimeToString(new java.util.Date()).substring(8));
	}

	/**
	 * Heure donnée par une chaîne HHMMSS suivie ou non des millisecondes.
	 */
	public WDHeure(String sValeur)
	{
		m_nHeure = NumberUtil.toInt(sValeur.substring(0, 2));
		m_nMinute = NumberUtil.toInt(sValeur.substring(2, 4));
		m_nSeconde = NumberUtil.toInt(sValeur.substring(4, 6));
		// The fraction is padded on the right to three digits: a trailing "5" gives 500 ms, "12"
		// gives 120, and "1234" is cut to 123.
		m_nMilliseconde = sValeur.length() > 6 ? NumberUtil.toInt((sValeur.substring(6) + "00").substring(0, 3)) : 0;
	}

	public int getHour()
	{
		return m_nHeure;
	}

	public String getHourString()
	{
		return CoreUtils.padNumber(m_nHeure, 2);
	}

	public String getMinuteString()
	{
		return CoreUtils.padNumber(m_nMinute, 2);
	}

	public String getSecondString()
	{
		return CoreUtils.padNumber(m_nSeconde, 2);
	}

	/**
	 * Millisecondes sur 3 chiffres (les 2 premiers sont les centièmes).
	 */
	public String getMillisecondString()
	{
		return CoreUtils.padNumber(m_nMilliseconde, 3);
	}

	public void setHour(int nHeure)
	{
		m_nHeure = nHeure;
	}

	public void setMinute(int nMinute)
	{
		m_nMinute = nMinute;
	}

	public void setSecond(int nSeconde)
	{
		m_nSeconde = nSeconde;
	}

	public void setMillisecond(int nMilliseconde)
	{
		m_nMilliseconde = nMilliseconde;
	}

	public String getAmPm()
	{
		return m_sAmPm;
	}

	public void setAmPm(String sAmPm)
	{
		m_sAmPm = sAmPm;
	}

	/**
	 * Millisecondes depuis minuit.
	 */
	public long toMillis()
	{
		// Uses long arithmetic: 01:02:03.004 gives ((1*60+2)*60+3)*1000+4 = 3723004.
		return ((m_nHeure * 60L + m_nMinute) * 60L + m_nSeconde) * 1000L + m_nMilliseconde;
	}

	/**
	 * Centièmes de seconde depuis minuit.
	 */
	@Override
	public int getInt()
	{
		// Truncates: 3723004 ms gives 372300 hundredths.
		return (int) (toMillis() / 10L);
	}

	@Override
	public String getString()
	{
		// Ends with the three millisecond digits, which the String constructor reads back as the
		// fraction.
		return getHourString() + getMinuteString() + getSecondString() + getMillisecondString();
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
