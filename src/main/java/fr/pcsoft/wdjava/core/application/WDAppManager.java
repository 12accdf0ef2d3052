/*
 * Static shortcuts to Android services, each taking the context from WDProjet on every call, plus
 * a permission check and a test for files in the application's private storage.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;

/**
 * Accès à l'application Android : le contexte est celui que le projet tient (WDProjet.getContexte()).
 */
public class WDAppManager
{
	public static Context getContext()
	{
		// Null until WDProjet.setContexte has run, so every accessor below needs that call first.
		return WDProjet.getContexte();
	}

	public static ContentResolver getContentResolver()
	{
		return getContext().getContentResolver();
	}

	public static PackageManager getPackageManager()
	{
		return getContext().getPackageManager();
	}

	public static ApplicationInfo getApplicationInfo()
	{
		return getContext().getApplicationInfo();
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static SharedPreferences getSharedPreferences(String sNom)
	{
		return getContext().getSharedPreferences(sNom, Context.MODE_PRIVATE);
	}

	/**
	 * Lève PermissionException pour la première permission que l'application n'a pas.
	 */
	public static void checkPermissions(String[] tabPermissions) throws PermissionException
	{
		for(String sPermission : tabPermissions)
		{
			// Stops at the first permission not granted; an empty array passes.
			// checkSelfPermission exists only from API 23.
			if(getContext().checkSelfPermission(sPermission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new PermissionException(sPermission);
			}
		}
	}

	/**
	 * Vrai pour un fichier du stockage privé de l'application, que les autres applications ne lisent pas.
	 */
	public static boolean isRestrictedFile(File fichier)
	{
		try
		{
			// Canonical paths resolve ".." and links before comparing; the trailing separator
			// keeps a sibling such as dataDir2 from matching and excludes dataDir itself. Any
			// IOException counts as not restricted.
			return fichier.getCanonicalPath().startsWith(new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator);
		}
		catch(IOException e)
		{
			return false;
		}
	}
}
