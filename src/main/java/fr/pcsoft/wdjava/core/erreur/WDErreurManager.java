package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.database.hf.session.HFException;

/**
 * Traitement des erreurs du runtime : une erreur est remontée à l'appelant ; une erreur non fatale
 * est signalée au journal et le traitement continue.
 */
public class WDErreurManager
{
	public static void handleError(HFException erreur)
	{
		throw new WDException(erreur.getMessage(), erreur);
	}

	public static void raiseError(String sMessage)
	{
		throw new WDException(sMessage);
	}

	public static void reportError(String sMessage)
	{
		DebugLog.logError(sMessage);
	}
}
