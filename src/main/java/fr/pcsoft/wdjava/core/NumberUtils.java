package fr.pcsoft.wdjava.core;

/**
 * Outils sur les nombres.
 */
public class NumberUtils
{
	/**
	 * Entier écrit en base 10 ; une chaîne qui n'en est pas un lève NumberFormatException.
	 */
	public static int parseInt(String s)
	{
		return Integer.parseInt(s.trim());
	}
}
