package fr.pcsoft.wdjava.core.date;

import java.io.Closeable;
import java.io.IOException;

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
}
