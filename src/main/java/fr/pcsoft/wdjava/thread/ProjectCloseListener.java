/*
 * Application listener that reacts only to the project closing. On that event it calls
 * ThreadManager.sleepBeforeClose with 3000 and logs any exception instead of letting it escape.
 * The title, low-memory and charset events are deliberately empty.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ProjectCloseListener implements ApplicationListener
{
	private final static String logTag = decrypt(toChars(""));
	
	@Override
	public void onFermetureProjet()
	{
		try
		{
			ThreadManager.sleepBeforeClose(3000);
		}
		catch(Exception e)
		{
			// Logging rather than rethrowing keeps a failure in the wait from breaking the close
			// callback.
			DebugLog.log(logTag,e);
		}
	}

	@Override
	public void onChangementTitre(String nouveauTitre)
	{
	}
	
	@Override
	public void onLowMemory()
	{
	}


	@Override
	public void onCharsetChanged(String nouveauCharset)
	{
	}

	// Ne rien modifier dans cette méthode
	private static String decrypt(char[] chars)
	{
		int nLen = chars.length;
		for(int i = 0; nLen > i; ++i)
		{
			char c = chars[i];
			int key;
			// Each character is XORed with one of five keys chosen by its index modulo 5. The
			// decoded string is then interned.
			switch(i % 5)
			{
				case 0:
					key = 0x0E;
					break;
				case 1:
					key = 0x26;
					break;
				case 2:
					key = 0x2E;
					break;
				case 3:
					key = 0x3B;
					break;
				default:
					key = 0x19;
					break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	
	// Ne rien modifier dans cette méthode
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// A one-character input is XORed once more, on top of decrypt's positional key.
		if(chars.length == 1)
		{
			chars[0] ^= 0x19;
		}
		return chars;
	}
}
