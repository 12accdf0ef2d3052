package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DelimiterFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	DelimiterFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * puts a dash between a letter and a digit that follow each other
	 */
	@Override
	public String format(String texteAffiche, int positionCurseur, ChampTexte champsTexte) {
		StringBuffer result = new StringBuffer();
		for(int pos = 0;pos<texteAffiche.length();pos++) {
			char aChar = texteAffiche.charAt(pos);
			if (pos>0 && Character.isLetter(texteAffiche.charAt(pos-1))!=Character.isLetter(aChar) && Character.isLetterOrDigit(aChar) && Character.isLetterOrDigit(texteAffiche.charAt(pos-1))) {
				result.append('-');
			}
			result.append(aChar);
		}
		return result.toString();
	}

}
