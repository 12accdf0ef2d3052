/*
 * Checks an activity by calling, through reflection, a public no-argument method on it whose name
 * is built once at class load by decodeToString, and uses that method's Boolean result as the
 * condition.
 */
package fr.pcsoft.wdjava.activity.support;

import android.app.Activity;

public class ActivityStateChecker extends ActivityCondition
{
	private final static String methodName = decodeToString(encodedChars(""));

	@Override
	public boolean check(Activity activity)
	{

		boolean b=false;
		// Any failure to find the method, invoke it or cast its result leaves b false, so the
		// check then reports false.
		try
		{
			// Calls a no-argument boolean method of the activity by reflection
			b=((Boolean)activity.getClass().getMethod(methodName).invoke(activity)).booleanValue();
		}
		catch(Exception e)
		{		 		
		}
		return b;
	}

	/**
	 * Each character is XORed in place with a key chosen by its index modulo 5, where indexes 0
	 * and 4 share a key, and the result is interned.
	 */
	private static String decodeToString(char[] values)
	{
		int nb = values.length;
		for (int i = 0; i < nb; i++)
		{
			char c = values[i];
			switch (i % 5)
			{
			case 0:
				c ^= 79;
				break;
			case 1:
				c ^= 25;
				break;
			case 2:
				c ^= 63;
				break;
			case 3:
				c ^= 125;
				break;
			default:
				c ^= 79;
				break;
			}
			values[i] = c;
		}
		return new String(values).intern();
	}

	private static char[] encodedChars(String data)
	{
		char[] result = data.toCharArray();
		if (result.length == 1)
		{
			result[0] ^= 79;
		}
		return result;
	}
}
