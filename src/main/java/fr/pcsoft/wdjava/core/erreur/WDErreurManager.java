/*
 * Turns runtime errors into unchecked WDException throws, except reportError, which only writes to
 * the error log and returns.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.database.hf.session.HFException;

/**
 * Traitement des erreurs du runtime : une erreur est remontée à l'appelant.
 */
public class WDErreurManager
{
	public static void handleError(HFException erreur)
	{
		// The HFException's message becomes the new message, and the HFException itself becomes
		// the cause.
		throw new WDException(erreur.getMessage(), erreur);
	}

	public static void raiseError(String sMessage)
	{
		throw new WDException(sMessage);
	}

	/**
	 * Signale une erreur sans interrompre l'appelant : elle est journalisée.
	 */
	public static void reportError(String sMessage)
	{
		DebugLog.logError(sMessage);
	}

	/**
	 * Une exception non traitée est remontée à l'appelant comme {@link WDException}.
	 */
	public static void handleException(Throwable erreur)
	{
		// A WDException is rethrown unchanged so that it is not wrapped twice. Anything else,
		// including an Error, is wrapped with its own message.
		throw erreur instanceof WDException ? (WDException) erreur : new WDException(erreur.getMessage(), erreur);
	}
}
