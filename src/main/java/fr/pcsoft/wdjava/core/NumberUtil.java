/*
 * Lenient integer parsing that never throws.
 */
package fr.pcsoft.wdjava.core;

/**
 * Conversions numériques du runtime.
 */
public class NumberUtil
{
	/**
	 * Entier écrit au début de la chaîne (après les espaces), 0 s'il n'y en a pas.
	 */
	public static int toInt(String sValeur)
	{
		String s = sValeur == null ? "" : sValeur.trim();
		// Examples: " 42abc" gives 42 and "+5" gives 5; null, a lone "-", or a number beyond int
		// range fail parseInt and give 0.
		int nFin = s.startsWith("-") || s.startsWith("+") ? 1 : 0;
		while(nFin < s.length() && Character.isDigit(s.charAt(nFin)))
		{
			nFin++;
		}
		try
		{
			return Integer.parseInt(s.substring(0, nFin));
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}
}
