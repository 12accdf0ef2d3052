/*
 * Text formatter that passes the text to InputMaskFilter.keep with " " as its second argument,
 * ignoring cursor position and field.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SuffixFilter implements TextFormatter
{
	final InputMaskFilter owner;
	SuffixFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * keeps the digits and the spaces that group them
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.keep(texte, " ");
	}

}
