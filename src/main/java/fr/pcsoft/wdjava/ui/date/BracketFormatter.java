/*
 * Text formatter that surrounds the whole text with square brackets through InputMaskFilter.wrap,
 * ignoring the cursor position and the field.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class BracketFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	BracketFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * puts the text between square brackets
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.wrap(texte, '[', ']');
	}

}
