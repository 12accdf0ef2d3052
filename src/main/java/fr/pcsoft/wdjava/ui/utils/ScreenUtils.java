/*
 * Computes the screen's diagonal in inches from the app's display metrics.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Mesures de l'écran.
 */
public class ScreenUtils
{
	/**
	 * Diagonale de l'écran en pouces.
	 */
	public static double getScreenSizeInches()
	{
		DisplayMetrics metrics = WDAppManager.getResources().getDisplayMetrics();
		// Each side is its pixel count divided by that axis's dpi. A 1080x1920 screen at 420 dpi
		// on both axes gives hypot(2.57, 4.57), about 5.25 inches.
		return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
	}
}
