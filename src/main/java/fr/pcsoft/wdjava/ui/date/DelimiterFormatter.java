/*
 * Text formatter that inserts a dash at each boundary between a letter and a digit, in either
 * direction: "AB12C" gives "AB-12-C".
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DelimiterFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	DelimiterFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * puts a dash between a letter and a digit that follow each other
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		StringBuffer result = new StringBuffer();
		for(int pos = 0;pos<texte.length();pos++) {
			char aChar = texte.charAt(pos);
			// Both neighbours must be letters or digits and exactly one of them a letter, so a
			// space or punctuation next to a letter adds no dash.
			if (pos>0 && Character.isLetter(texte.charAt(pos-1))!=Character.isLetter(aChar) && Character.isLetterOrDigit(aChar) && Character.isLetterOrDigit(texte.charAt(pos-1))) {
				result.append('-');
			}
			result.append(aChar);
		}
		return result.toString();
	}

}
