package fr.pcsoft.wdjava.core.date;

import java.io.Closeable;
import java.io.IOException;

/**
 * Entrées/sorties : fermeture silencieuse d'un flux.
 */
public class IoUtils
{
	public static void close(Closeable flux)
	{
		if(flux != null)
		{
			try
			{
				flux.close();
			}
			catch(IOException e)
			{
				// Le flux est abandonné de toute façon
			}
		}
	}
}
