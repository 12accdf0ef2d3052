/*
 * Static holder of the last resumed window activity, set and cleared only by this package.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * L'activité de la fenêtre au premier plan.
 */
public class ActivityTracker
{
	private static Activity ms_activite = null;

	public static Activity getCurrentActivity()
	{
		return ms_activite;
	}

	static void setCurrentActivity(Activity activite)
	{
		ms_activite = activite;
	}

	static void retirer(Activity activite)
	{
		// Clears only when the destroyed activity is still current, so a newer one stays recorded.
		if(ms_activite == activite)
		{
			ms_activite = null;
		}
	}
}
