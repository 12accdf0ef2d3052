/*
 * Stream helpers: a close that ignores null and swallows IOException, and a buffered copy from an
 * input stream to an output stream.
 */
package fr.pcsoft.wdjava.core.date;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Entrées/sorties.
 */
public class IoUtils
{
	/**
	 * Ferme le flux s'il y en a un, sans remonter d'erreur.
	 */
	public static void closeQuietly(Closeable flux)
	{
		if(flux == null)
		{
			return;
		}
		try
		{
			flux.close();
		}
		catch(IOException e)
		{
			// fermeture sans suite
		}
	}

	/**
	 * Copie tout ce qui reste à lire du flux d'entrée dans le flux de sortie.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		// Copies in chunks of up to 8192 bytes and stops when read returns zero or less (-1 at end
		// of stream). The output stream is neither flushed nor closed here.
		for(int n = in.read(buffer); n > 0; n = in.read(buffer))
		{
			out.write(buffer, 0, n);
		}
	}
}
