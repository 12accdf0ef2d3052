/*
 * Small runtime helpers: a new calendar for the default zone and locale, zero-padded numbers, and
 * dates written as fixed-width digit strings.
 */
package fr.pcsoft.wdjava.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Utilitaires du runtime : calendrier, nombres complétés, dates en chaîne.
 */
public class CoreUtils
{
	public static GregorianCalendar getCalendar()
	{
		return new GregorianCalendar();
	}

	/**
	 * Le nombre complété de zéros à gauche jusqu'à nLongueur chiffres.
	 */
	public static String padNumber(int nValeur, int nLongueur)
	{
		// Pads the digits only, then adds the sign: padNumber(-7, 3) gives "-007"; a number
		// already longer than nLongueur is never cut.
		StringBuilder sb = new StringBuilder(Integer.toString(Math.abs(nValeur)));
		while(sb.length() < nLongueur)
		{
			sb.insert(0, '0');
		}
		return nValeur < 0 ? sb.insert(0, '-').toString() : sb.toString();
	}

	/**
	 * Date et heure au format AAAAMMJJHHMMSSLLL.
	 */
	public static String dateTimeToString(Date date)
	{
		// Locale.ROOT keeps ASCII digits whatever the device language; a new formatter is made on
		// each call.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(date);
	}

	/**
	 * Date au format AAAAMMJJ.
	 */
	public static String dateToString(Date date)
	{
		// The first eight characters of that string are the yyyyMMdd part.
		return dateTimeToString(date).substring(0, 8);
	}
}
