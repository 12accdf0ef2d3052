/*
 * Unchecked runtime error that carries a message and, optionally, the exception that caused it.
 */
package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur du runtime remontée à l'appelant.
 */
public class WDException extends RuntimeException
{
	public WDException(String sMessage)
	{
		super(sMessage);
	}

	public WDException(String sMessage, Throwable cause)
	{
		super(sMessage, cause);
	}
}
