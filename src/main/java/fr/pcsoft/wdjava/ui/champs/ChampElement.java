/*
 * Named element whose sizes use a display unit.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Élément nommé dont les dimensions sont données dans une unité d'affichage
 * (voir {@link fr.pcsoft.wdjava.ui.display.DisplayUnits}).
 */
public interface ChampElement
{
	public String getName();

	public int getDisplayUnit();
}
