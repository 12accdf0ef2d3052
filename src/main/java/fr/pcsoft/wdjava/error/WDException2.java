package fr.pcsoft.wdjava.error;

import fr.pcsoft.wdjava.core.exception.WDException;

/**
 * Exception WinDev.
 */
public class WDException2 extends WDException
{
	/**
	 * Constructeur.
	 *
	 * @param message
	 *    Message de l'exception.
	 */
	public WDException2(String message)
	{
		super(message);
	}
}
