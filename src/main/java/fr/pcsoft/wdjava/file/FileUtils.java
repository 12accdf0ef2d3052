package fr.pcsoft.wdjava.file;

import java.io.File;

/**
 * Chemins de fichiers.
 */
public class FileUtils
{
	public static File toFile(String sChemin)
	{
		return new File(sChemin);
	}
}
