/*
 * Inserts a space before the characters at indexes 3, 6 and 9 only, so "1234567890123" becomes
 * "123 456 789 0123".
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SpacedDigitFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	SpacedDigitFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * inserts a space every three chars, up to the ninth one
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		int length = texte.length();
		// A capacity of length + 3 covers the three spaces that can be inserted.
		StringBuffer result = new StringBuffer(length+3);
		for(int pos = 0;pos<length;pos++) {

			char aChar = texte.charAt(pos);
    
			if (pos>0 && pos%3==0 && pos<=9) {
				result.append(' ');
			}

			result.append(aChar);
		}
		return result.toString();
	}

}
