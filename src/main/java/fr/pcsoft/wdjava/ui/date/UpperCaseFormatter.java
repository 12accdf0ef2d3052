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
	public String format(String texteAffiche, int positionCurseur, ChampTexte champsTexte) {
		return texteAffiche!=null?texteAffiche.toUpperCase():texteAffiche;
	}

}
