/*
 * Text formatter that passes the text to InputMaskFilter.keep with "." as its second argument;
 * cursor position and field play no part.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class CompositeFilter implements TextFormatter
{
	final InputMaskFilter owner;
	CompositeFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * keeps the digits and the dots between them
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.keep(texte, ".");
	}

}
