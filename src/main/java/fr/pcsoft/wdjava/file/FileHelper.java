/*
 * Makes File objects from paths and looks up MIME types.
 */
package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Fichiers désignés par leur chemin.
 */
public class FileHelper
{
	public static File getFile(String sChemin)
	{
		return new File(sChemin);
	}

	/**
	 * Type MIME du fichier d'après son extension, "" s'il est inconnu.
	 */
	public static String getMimeType(File fichier)
	{
		String sNom = fichier.getName();
		// The extension is the lowercased text after the last dot; a name with no dot uses the
		// whole name. Example: "Photo.JPG" looks up "jpg".
		String sType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(sNom.substring(sNom.lastIndexOf('.') + 1).toLowerCase());
		return sType == null ? "" : sType;
	}
}
