/*
 * Thin wrappers over android.util.Log under one tag, for error, warning, debug and verbose
 * messages, plus a check helper that turns a false condition into a warning.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Journal de débogage du runtime.
 */
public class DebugLog
{
	/**
	 * Every message uses this tag, so filtering the log on WD shows all of the runtime's messages.
	 */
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
			// A false condition only writes a warning through reportError, and the caller carries
			// on.
			reportError(sMessage);
		}
	}

	/**
	 * Un cas qui ne devrait pas arriver.
	 */
	public static void fail(String sMessage)
	{
		// Logged at the "what a terrible failure" level, which is above error.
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
