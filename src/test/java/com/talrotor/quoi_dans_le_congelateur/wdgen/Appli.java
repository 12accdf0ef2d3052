/*
 * Drives the app's activities under Robolectric for tests. lancer resolves the manifest's launch
 * intent and builds that activity, then builds the activity the launcher started. suivante builds
 * whatever intent the app started last. Every controller built goes into one list. terminerFinies
 * and fermerTout destroy activities from that list, and each test calls fermerTout before a
 * relaunch or at its end.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the host does: the manifest's launcher, then each activity it starts.
 * The activities it opened are destroyed by fermerTout().
 */
public class Appli
{
	/**
	 * Holds every controller built by demarrer, in start order. Entries leave only through
	 * terminerFinies or fermerTout.
	 */
	private final List<ActivityController<?>> m_controleurs = new ArrayList<>();

	public static Context contexte()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app from the manifest's launcher and returns the activity of the first window. */
	public Activity lancer() throws Exception
	{
		Intent lancement = contexte().getPackageManager().getLaunchIntentForPackage(contexte().getPackageName());
		demarrer(lancement);
		// The launcher activity starts the first window's activity itself, and suivante builds
		// that activity from the started intent.
		return suivante();
	}

	/** Starts the activity that the app asked for last. */
	public Activity suivante() throws Exception
	{
		// getNextStartedActivity takes the intent off the queue, so each started intent is used
		// once. With nothing pending it returns null, and demarrer then fails.
		return demarrer(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private Activity demarrer(Intent intent) throws Exception
	{
		// The intent must name an explicit component, because its class name is loaded by
		// reflection.
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start, post-create, resume and visible, so its
		// views exist on return.
		ActivityController<?> controleur = Robolectric.buildActivity(classe, intent).setup();
		m_controleurs.add(controleur);
		return (Activity) controleur.get();
	}

	/** Destroys the activities that finished, as the host does. */
	public void terminerFinies()
	{
		// Because && short-circuits, destroy runs only for finishing activities. It returns the
		// controller, which is non-null, so that entry is removed.
		m_controleurs.removeIf(controleur -> controleur.get().isFinishing() && controleur.destroy() != null);
	}

	public void fermerTout()
	{
		for(ActivityController<?> controleur : m_controleurs)
		{
			controleur.destroy();
		}
		// Clearing the list means a later lancer starts empty and no controller is destroyed
		// twice.
		m_controleurs.clear();
	}
}
