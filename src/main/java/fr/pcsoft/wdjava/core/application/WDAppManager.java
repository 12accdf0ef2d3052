package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Accès aux services de l'application, par le contexte que le projet tient.
 */
public class WDAppManager
{
	public static SharedPreferences getSharedPreferences(String sNom)
	{
		return WDProjet.getContexte().getSharedPreferences(sNom, Context.MODE_PRIVATE);
	}
}
