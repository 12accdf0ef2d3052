/*
 * toFile resolves through resolvePath, which joins the result of completeDirectoryPath with the
 * relative path.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDProjet;

import java.io.File;

/**
 * Chemins de fichiers : un chemin relatif part du répertoire d'exécution de l'application.
 */
public class FileUtils
{
	/**
	 * Le chemin du répertoire, terminé par un séparateur.
	 */
	public static String completeDirectoryPath(String sRepertoire)
	{
		return sRepertoire.endsWith(File.separator) ? sRepertoire : sRepertoire + File.separator;
	}

	public static String resolvePath(String sChemin)
	{
		// Example: with execution directory /data/app, "db/x.fic" becomes /data/app/db/x.fic,
		// while an absolute path is returned unchanged.
		return new File(sChemin).isAbsolute() ? sChemin : completeDirectoryPath(WDProjet.getInstance().getRepertoireExecution()) + sChemin;
	}

	public static File toFile(String sChemin)
	{
		return new File(resolvePath(sChemin));
	}
}
