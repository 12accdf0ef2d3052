/*
 * Converts a string into a runtime duration, reading it against a character mask.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

/**
 * Conversions de chaînes en valeurs du WL.
 */
public class Converter
{
	/**
	 * La durée écrite dans sValeur selon sMasque : '+' la place du signe, une suite de J, H, M ou S
	 * autant de chiffres de jours, heures, minutes ou secondes, une suite de C ou L les fractions de
	 * seconde (un chiffre : dixièmes) ; tout autre caractère du masque saute un caractère.
	 */
	public static WDDuree toDuration(String sValeur, String sMasque)
	{
		long lDuree = 0;
		int nSigne = 1;
		int i = 0;
		while(i < sMasque.length() && i < sValeur.length())
		{
			char c = sMasque.charAt(i);
			int nFin = i + 1;
			// Each pass takes a run of the same mask letter. Example, mask "+HH:MM" with value
			// "-01:30": '+' gives sign -1, "01" adds 3600000 ms, ':' skips one character, "30"
			// adds 1800000 ms, result -5400000 ms.
			while(nFin < sMasque.length() && sMasque.charAt(nFin) == c)
			{
				nFin++;
			}
			// Clipped to the value's length, so a value shorter than the mask yields fewer digits
			// instead of an exception, and the loop ends at the shorter string.
			String sChiffres = sValeur.substring(i, Math.min(nFin, sValeur.length()));
			switch(c)
			{
				case '+':
					nSigne = sValeur.charAt(i) == '-' ? -1 : 1;
					// The sign takes a single character, even inside a run of '+'.
					nFin = i + 1;
					break;
				case 'J':
					lDuree += NumberUtil.toInt(sChiffres) * 86400000L;
					break;
				case 'H':
					lDuree += NumberUtil.toInt(sChiffres) * 3600000L;
					break;
				case 'M':
					lDuree += NumberUtil.toInt(sChiffres) * 60000L;
					break;
				case 'S':
					lDuree += NumberUtil.toInt(sChiffres) * 1000L;
					break;
				case 'C':
				case 'L':
					// Scales the fraction to milliseconds by its digit count: "5" gives 500, "25"
					// gives 250, "125" gives 125.
					lDuree += (long) (NumberUtil.toInt(sChiffres) * Math.pow(10, 3 - sChiffres.length()));
					break;
				default:
					nFin = i + 1;
					break;
			}
			i = nFin;
		}
		return new WDDuree(nSigne * lDuree);
	}
}
