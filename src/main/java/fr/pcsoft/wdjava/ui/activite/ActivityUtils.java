package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * L'activité au premier plan : la dernière qui a repris la main.
 */
public class ActivityUtils
{
	private static WeakReference<Activity> ms_activiteCourante = new WeakReference<Activity>(null);

	public static Activity getCurrentActivity()
	{
		return ms_activiteCourante.get();
	}

	static void setCurrentActivity(Activity activite)
	{
		ms_activiteCourante = new WeakReference<Activity>(activite);
	}
}
