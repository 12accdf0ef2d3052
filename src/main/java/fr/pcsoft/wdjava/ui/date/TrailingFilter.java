/*
 * Text formatter that removes only space characters at the end: "12  " gives "12", while leading
 * spaces and trailing tabs stay.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class TrailingFilter implements TextFormatter
{
	final InputMaskFilter owner;
	TrailingFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the spaces at the end of the typed text
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		int end = texte.length();
		while (end>0 && texte.charAt(end-1)==' ') {
			end--;
		}
		return texte.substring(0, end);
	}

}
