/*
 * Text formatter that uppercases each character that follows whitespace, taking the displayed
 * character just before the cursor as the predecessor of the first one.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SimpleFilter implements TextFormatter
{
	final InputMaskFilter owner;
	SimpleFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * upper case for the first letter of each word, the rest as typed
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		StringBuffer result = new StringBuffer(texte);
		String displayed = champsTexte.getTexteAffiche();
		// At position 0, or with a cursor past the displayed text, the predecessor counts as a
		// space, so the first character is uppercased: "hello world" gives "Hello World".
		char previous = positionCurseur > 0 && positionCurseur <= displayed.length() ? displayed.charAt(positionCurseur-1) : ' ';
		for(int pos = 0;pos<result.length();pos++) {
			if (Character.isWhitespace(previous)) {
				result.setCharAt(pos, Character.toUpperCase(result.charAt(pos)));
			}
			previous = result.charAt(pos);
		}
		return result.toString();
	}

}
