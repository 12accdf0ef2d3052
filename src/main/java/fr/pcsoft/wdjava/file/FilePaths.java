package fr.pcsoft.wdjava.file;

import java.io.File;

/**
 * Chemins de fichiers du runtime.
 */
public class FilePaths
{
	public static File toFile(String sChemin)
	{
		return new File(sChemin);
	}
}
