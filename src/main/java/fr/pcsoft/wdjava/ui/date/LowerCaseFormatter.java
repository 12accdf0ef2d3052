/*
 * Lowercases the text using the default locale's rules and returns null unchanged.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class LowerCaseFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	LowerCaseFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * lowercase
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte!=null?texte.toLowerCase():texte;
	}

}
