package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

interface TextFormatter
{
	public String format(String texteAffiche, int positionCurseur, ChampTexte champsTexte);
}
