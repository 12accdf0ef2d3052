package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

public interface FormattedField
{
	public String formatText(ChampTexte champsTexte, String texteAffiche, int positionCurseur, int direction, FormattedField formattedField);
	public String formatTextWithOptions(ChampTexte champsTexte, String texteAffiche, int positionCurseur, int direction, boolean adaptMask,boolean adaptText,FormattedField formattedField);
	void setText(String value);
	boolean isValid();
	int getCursor();
	void reset();
	int getMaxLength();

}
