/*
 * Builds a file URI from a filesystem path without checking that the file exists.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.net.Uri;

import java.io.File;

/**
 * Ressources désignées par leur chemin.
 */
public class ResourceHelper
{
	public static Uri getUriForPath(String sChemin)
	{
		return Uri.fromFile(new File(sChemin));
	}
}
