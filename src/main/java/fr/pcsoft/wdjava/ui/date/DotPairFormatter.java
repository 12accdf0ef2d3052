/*
 * Reformats text as digit pairs separated by dots, counted from the right. format drops every
 * non-digit and, when the digit count is odd, sets the first digit apart. It then emits the
 * remaining digits two at a time, so "12345" becomes "1.23.45". Empty text comes back unchanged.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DotPairFormatter implements TextFormatter
{

	final InputMaskFilter owner;
	DotPairFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * groups the digits in pairs separated by dots
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte)
	{
		if (!(texte.equals(""))) {
			StringBuffer result = new StringBuffer();
			int length = texte.length();
			int i = 0;
			char c;
			
			//extracting digit
			StringBuffer digits = new StringBuffer();
			
			while (i<length)
			{
				
				c = texte.charAt(i);
				if (Character.isDigit(c)) {
					digits.append(c);
				}
				i++;
				
			}
			
			int size = digits.length();
			//odd count: the first digit stands alone
			if (size%2!=0) {
				result.append(digits.charAt(0));
				if (size>1) {
					result.append('.');
				}
				i=1;
			} else {
				i=0;
			}
			// The loop stops before the last index because each pass reads two digits; no dot
			// follows the final pair.
			while (i<size-1)
			{
				result.append(digits.charAt(i));
				i++;
				result.append(digits.charAt(i));
				if (i+1<size) {
					result.append('.');
				}
				i++;
				
			}
			texte = result.toString();
		}

		return texte;
	}

}
