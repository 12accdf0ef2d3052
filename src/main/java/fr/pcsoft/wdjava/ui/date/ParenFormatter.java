/*
 * Text formatter that surrounds the whole text with parentheses through InputMaskFilter.wrap;
 * cursor position and field are ignored.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ParenFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	ParenFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * puts the text between parentheses
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.wrap(texte, '(', ')');
	}

}
