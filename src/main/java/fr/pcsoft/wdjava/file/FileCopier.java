/*
 * Copies one file to another by streaming, with relative paths resolved by FileUtils against the
 * execution directory.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.date.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copie de fichiers.
 */
public class FileCopier
{
	/**
	 * Copie le contenu d'un fichier dans un autre.
	 *
	 * @param nOptions options de la copie ; aucune n'est reconnue (0).
	 * @param bEcraser remplace la destination si elle existe déjà, sinon la copie est refusée.
	 * @param bDeplacer supprime la source une fois copiée.
	 * @throws FileException si la copie est refusée ou échoue.
	 */
	public static void copy(String sSource, String sDestination, int nOptions, boolean bEcraser, boolean bDeplacer) throws FileException
	{
		File source = FileUtils.toFile(sSource);
		File destination = FileUtils.toFile(sDestination);
		// The overwrite check comes before any stream opens, so a refused copy leaves the
		// destination untouched.
		if(!bEcraser && destination.exists())
		{
			throw new FileException("Fichier déjà présent : " + sDestination);
		}
		// Both streams close before the source is deleted. An I/O error becomes a FileException
		// with its message as detail, and the delete is skipped.
		try(InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination))
		{
			IoUtils.copy(in, out);
		}
		catch(IOException e)
		{
			throw new FileException("Copie impossible : " + sDestination, e.getMessage());
		}
		if(bDeplacer)
		{
			source.delete();
		}
	}
}
