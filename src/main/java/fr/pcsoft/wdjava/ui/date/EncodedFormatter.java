/*
 * Text formatter that passes the text through InputMaskFilter.keepLetters and then
 * InputMaskFilter.group with a group size of 4, in that order.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class EncodedFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	EncodedFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * separates the characters by groups of four with a space
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return InputMaskFilter.group(InputMaskFilter.keepLetters(texte), 4);
	}

}
