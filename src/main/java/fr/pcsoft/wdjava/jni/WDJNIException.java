/*
 * Checked exception for a failed call into the native engine, keeping the underlying cause.
 */
package fr.pcsoft.wdjava.jni;

/**
 * Erreur d'un appel au moteur natif (par exemple une méthode native absente).
 */
public class WDJNIException extends Exception
{
	public WDJNIException(String sMessage, Throwable cause)
	{
		super(sMessage, cause);
	}
}
