/*
 * Text formatter that turns every comma into a dot: "3,14" gives "3.14"; nothing else changes.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DecimalFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	DecimalFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * decimal comma as a dot
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.replace(',', '.');
	}

}
