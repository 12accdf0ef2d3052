package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Journal de débogage du runtime.
 */
public class DebugLog
{
	private static final String TAG = "WD";

	public static void logError(String sMessage)
	{
		Log.e(TAG, sMessage);
	}

	public static void logError(String sMessage, Throwable erreur)
	{
		Log.e(TAG, sMessage, erreur);
	}

	public static void warn(String sMessage)
	{
		Log.w(TAG, sMessage);
	}

	/**
	 * Un cas qui ne devrait pas arriver.
	 */
	public static void fail(String sMessage)
	{
		Log.wtf(TAG, sMessage);
	}

	public static void log(String sMessage, Throwable erreur)
	{
		Log.d(TAG, sMessage, erreur);
	}

	/**
	 * Signale au journal une situation inattendue du runtime.
	 */
	public static void reportError(String sMessage)
	{
		Log.w(TAG, sMessage);
	}
}
