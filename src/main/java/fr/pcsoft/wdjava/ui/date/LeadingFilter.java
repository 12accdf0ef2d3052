/*
 * Text formatter that sends the text through InputMaskFilter.keep with no extra characters, except
 * that a leading plus sign is kept apart and put back when the edit is at position 0.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class LeadingFilter implements TextFormatter
{
	final InputMaskFilter owner;
	LeadingFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * keeps the digits, and a plus sign at the start of the text
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte) {
		return positionCurseur==0 && texte.startsWith("+") ? "+"+InputMaskFilter.keep(texte.substring(1), "") : InputMaskFilter.keep(texte, "");
	}

}
