/*
 * Contract for a masked text field. It sets a mask, formats inserted text or whole text from the
 * cursor position and the replaced length, reports cursor start and end, and can be reset.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

public interface FormattedField
{
	public String insertText(ChampTexte champsTexte, String texteSaisi, int positionCurseur, int longueurRemplacee, FormattedField formattedField);
	public String formatText(ChampTexte champsTexte, String texte, int positionCurseur, int longueurRemplacee, boolean adaptMask,boolean adaptText,FormattedField formattedField);
	void setMask(String value);
	boolean isFreeInput();
	int getCursorEnd();
	void reset();
	int getCursorStart();

}
