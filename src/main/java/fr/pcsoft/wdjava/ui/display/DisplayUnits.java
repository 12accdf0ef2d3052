/*
 * Converts dimensions given in pixels or logical units to pixels, using the density of the screen
 * read from the project context.
 */
package fr.pcsoft.wdjava.ui.display;

import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Unités d'affichage : une dimension est donnée en pixels, ou en unités logiques (pixels d'un
 * écran de référence à 160 dpi) converties selon la densité de l'écran.
 */
public class DisplayUnits
{
	public static final int UNITE_PIXEL = 0;
	public static final int UNITE_LOGIQUE = 1;

	public static int toPixels(int nValeur, int nUnite)
	{
		// Logical units scale by densityDpi / 160 and are rounded: 100 at 240 dpi gives 150;
		// pixels and any other unit pass through unchanged.
		return nUnite == UNITE_LOGIQUE ? Math.round(nValeur * getDensityDpi() / (float) DisplayMetrics.DENSITY_DEFAULT) : nValeur;
	}

	/**
	 * Densité de l'écran, en dpi.
	 */
	public static int getDensityDpi()
	{
		return WDProjet.getContexte().getResources().getDisplayMetrics().densityDpi;
	}
}
