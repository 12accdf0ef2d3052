package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class PrefixFilter implements TextFormatter
{
	final InputMaskFilter owner;
	PrefixFilter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * drops the spaces typed at the start of the text
	 */
	@Override
	public String format(String texteAffiche, int positionCurseur, ChampTexte champsTexte) {
		if (positionCurseur>0) {
			return texteAffiche;
		}
		int pos = 0;
		while (pos<texteAffiche.length() && texteAffiche.charAt(pos)==' ') {
			pos++;
		}
		return texteAffiche.substring(pos);
	}

}
