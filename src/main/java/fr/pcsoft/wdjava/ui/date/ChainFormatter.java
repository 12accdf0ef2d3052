/*
 * Text formatter that removes every space and then uppercases the rest: "ab 12 c" gives "AB12C".
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ChainFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	ChainFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * uppercase, without spaces
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.replace(" ", "").toUpperCase();
	}

}
