/*
 * Calendar date held as separate year, month and day fields, read from and written as an
 * eight-character YYYYMMDD string. The setters store values without checking them: isValid tests
 * them, and validate brings the day down to the month's length. The weekday, day arithmetic and
 * day number go through java.time.LocalDate, which throws DateTimeException when a field is out of
 * range. The day number counts from 1, so comparisons use it.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberUtil;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.date.DateUtils;

import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;

/**
 * Date (AAAAMMJJ).
 */
public class WDDate extends WDObjet
{
	/** Jours du 01/01/0001 (jour 1) au 01/01/1970. */
	private static final long JOUR_1970 = 719163L;

	private int m_nAnnee;
	private int m_nMois;
	private int m_nJour;

	/**
	 * La date du jour.
	 */
	public WDDate()
	{
		// Relies on CoreUtils.dateToString giving a string whose first eight characters are
		// YYYYMMDD.
		this(CoreUtils.dateToString(new java.util.Date()));
	}

	/**
	 * Date donnée par une chaîne AAAAMMJJ (la suite éventuelle est ignorée).
	 */
	public WDDate(String sValeur)
	{
		// Reads fixed positions, so a string shorter than 8 characters throws
		// StringIndexOutOfBoundsException. For example, "00010203" gives year 1, month 2, day 3.
		m_nAnnee = NumberUtil.toInt(sValeur.substring(0, 4));
		m_nMois = NumberUtil.toInt(sValeur.substring(4, 6));
		m_nJour = NumberUtil.toInt(sValeur.substring(6, 8));
	}

	public int getYear()
	{
		return m_nAnnee;
	}

	public int getMonth()
	{
		return m_nMois;
	}

	public int getDay()
	{
		return m_nJour;
	}

	public String getYearString()
	{
		return CoreUtils.padNumber(m_nAnnee, 4);
	}

	public String getMonthString()
	{
		return CoreUtils.padNumber(m_nMois, 2);
	}

	public String getDayString()
	{
		return CoreUtils.padNumber(m_nJour, 2);
	}

	public void setYear(int nAnnee)
	{
		m_nAnnee = nAnnee;
	}

	public void setMonth(int nMois)
	{
		m_nMois = nMois;
	}

	/**
	 * Jour du mois, tel quel : validate le ramène au dernier jour du mois.
	 */
	public void setDay(int nJour)
	{
		m_nJour = nJour;
	}

	/**
	 * Jour de la semaine : 1 = lundi ... 7 = dimanche.
	 */
	public int getDayOfWeek()
	{
		// Uses ISO numbering and throws DateTimeException when the fields do not form a real date.
		return toLocalDate().getDayOfWeek().getValue();
	}

	public String getMonthName()
	{
		return DateUtils.getMonthName(m_nMois);
	}

	public String getShortMonthName()
	{
		return DateUtils.getShortMonthName(m_nMois);
	}

	public String getDayOfWeekName()
	{
		return DateUtils.getWeekdayName(getDayOfWeek());
	}

	public String getShortDayOfWeekName()
	{
		return DateUtils.getShortWeekdayName(getDayOfWeek());
	}

	public boolean isLeapYear()
	{
		// Uses the proletic Gregorian rule: year 1900 is not a leap year, year 2000 is.
		return Year.isLeap(m_nAnnee);
	}

	private boolean isMoisValide()
	{
		// Keeps YearMonth.of away from months outside 1-12, which make it throw, and limits the
		// year to four digits.
		return m_nAnnee >= 1 && m_nAnnee <= 9999 && m_nMois >= 1 && m_nMois <= 12;
	}

	public boolean isValid()
	{
		// The day's upper limit comes from the month: month 2 of a leap year allows up to 29.
		return isMoisValide() && m_nJour >= 1 && m_nJour <= YearMonth.of(m_nAnnee, m_nMois).lengthOfMonth();
	}

	/**
	 * Ramène le jour au dernier jour du mois quand il le dépasse.
	 */
	public void validate(boolean bValider)
	{
		// The day is only ever lowered: day 31 in month 4 becomes 30, while day 0 stays 0. When
		// bValider is false or the month is invalid, nothing changes.
		if(bValider && isMoisValide())
		{
			m_nJour = Math.min(m_nJour, YearMonth.of(m_nAnnee, m_nMois).lengthOfMonth());
		}
	}

	public boolean isVariableInterne()
	{
		return false;
	}

	public Object getClone()
	{
		// A new WDDate parsed from getString, so it is independent of this object.
		return new WDDate(getString());
	}

	public boolean opInf(WDDate date)
	{
		// Compares day numbers, so both dates must hold real dates, or toLocalDate throws.
		return getInt() < date.getInt();
	}

	/**
	 * Ajoute la valeur à la propriété : PROP_JOUR ajoute des jours.
	 */
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		if(propriete == EWDPropriete.PROP_JOUR)
		{
			// plusDays carries across month and year ends: day 31 of month 1 plus 1 gives day 1 of
			// month 2. Any other property is ignored.
			setLocalDate(toLocalDate().plusDays(valeur.getInt()));
		}
	}

	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Negates the value and reuses opIncProp, so again PROP_JOUR is the only property handled.
		opIncProp(propriete, new WDEntier(-valeur.getInt()));
	}

	private LocalDate toLocalDate()
	{
		return LocalDate.of(m_nAnnee, m_nMois, m_nJour);
	}

	private void setLocalDate(LocalDate date)
	{
		m_nAnnee = date.getYear();
		m_nMois = date.getMonthValue();
		m_nJour = date.getDayOfMonth();
	}

	/**
	 * Numéro du jour : 1 pour le 01/01/0001.
	 */
	@Override
	public int getInt()
	{
		// LocalDate's epoch day is -719162 for 01/01/0001, which gives 1, and 0 for 01/01/1970,
		// which gives 719163. For years 1 to 9999 the result fits in an int.
		return (int) (toLocalDate().toEpochDay() + JOUR_1970);
	}

	@Override
	public String getString()
	{
		// Uses the same layout that the String constructor reads.
		return getYearString() + getMonthString() + getDayString();
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
