/*
 * Text formatter that removes every space character: "12 34 5" gives "12345"; tabs and other
 * whitespace stay.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SpaceFilter implements TextFormatter
{
	final InputMaskFilter owner;
	SpaceFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the spaces
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.replace(" ", "");
	}

}
