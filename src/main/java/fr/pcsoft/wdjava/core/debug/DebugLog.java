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

	public static void log(String sMessage)
	{
		Log.d(TAG, sMessage);
	}

	public static void trace(String sMessage)
	{
		Log.v(TAG, sMessage);
	}

	/**
	 * Signale une condition qui devrait être vraie et ne l'est pas.
	 */
	public static void check(boolean bCondition, String sMessage)
	{
		if(!bCondition)
		{
			Log.w(TAG, sMessage);
		}
	}
}
