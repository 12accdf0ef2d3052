/*
 * Text formatter that applies String.trim, which removes characters up to and including the space
 * from both ends, tabs and line breaks too.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class StripFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	StripFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the spaces at both ends
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return texte.trim();
	}

}
