package fr.pcsoft.wdjava.core.application;

import android.content.res.Resources;

/**
 * Accès de l'application : ce que le runtime tient déjà (le contexte du projet).
 */
public class WDAppManager
{
	public static Resources getResources()
	{
		return WDProjet.getContexte().getResources();
	}
}
