package fr.pcsoft.wdjava.file;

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
		File destination = FileUtils.toFile(sDestination);
		if(!bEcraser && destination.exists())
		{
			throw new FileException("Fichier déjà présent : " + sDestination);
		}
		try(InputStream in = new FileInputStream(FileUtils.toFile(sSource)); OutputStream out = new FileOutputStream(destination))
		{
			byte[] buffer = new byte[8192];
			for(int n = in.read(buffer); n > 0; n = in.read(buffer))
			{
				out.write(buffer, 0, n);
			}
		}
		catch(IOException e)
		{
			throw new FileException("Copie impossible : " + sDestination, e.getMessage());
		}
		if(bDeplacer)
		{
			FileUtils.toFile(sSource).delete();
		}
	}
}
