/*
 * Text formatter that removes every minus sign, wherever it stands: "-12-3" gives "123".
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class AbsoluteFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	AbsoluteFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the minus sign
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.replace("-", "");
	}

}
