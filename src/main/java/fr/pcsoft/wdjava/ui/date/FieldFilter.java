/*
 * Text formatter that returns InputMaskFilter.keepLetters of the text, ignoring the cursor
 * position and the field.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class FieldFilter implements TextFormatter
{
	final InputMaskFilter owner;
	FieldFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * keeps the letters and the digits
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.keepLetters(texte);
	}

}
