/*
 * Checked error carrying a message, thrown for failed HF engine calls.
 */
package fr.pcsoft.wdjava.database.hf.session;

/**
 * Erreur signalée par le moteur HF.
 */
public class HFException extends Exception
{
	public HFException(String sMessage)
	{
		super(sMessage);
	}
}
