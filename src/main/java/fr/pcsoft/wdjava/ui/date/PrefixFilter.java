/*
 * Text formatter that strips leading spaces only when the edit starts at position 0; typed
 * anywhere else, the text comes back unchanged.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class PrefixFilter implements TextFormatter
{
	final InputMaskFilter owner;
	PrefixFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the spaces typed at the start of the text
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		if (positionCurseur>0) {
			return texte;
		}
		int pos = 0;
		while (pos<texte.length() && texte.charAt(pos)==' ') {
			pos++;
		}
		// A text made only of spaces becomes empty.
		return texte.substring(pos);
	}

}
