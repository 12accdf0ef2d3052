/*
 * Text formatter that uppercases the text and returns a null text as null instead of failing.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class UpperCaseFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	UpperCaseFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * uppercase
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte!=null?texte.toUpperCase():texte;
	}

}
