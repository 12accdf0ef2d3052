/*
 * Text formatter that uppercases the whole text with String.toUpperCase; cursor position and field
 * are ignored.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class LetterFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	LetterFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * uppercase letters
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.toUpperCase();
	}

}
