/*
 * Single-method contract that turns typed text into its displayed form, given the cursor position
 * and the field.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

interface TextFormatter
{
	public String format(String texte, int positionCurseur, ChampTexte champsTexte);
}
