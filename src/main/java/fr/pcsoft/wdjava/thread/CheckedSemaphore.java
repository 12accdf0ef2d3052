/*
 * A counting semaphore whose acquire fails with a localized IllegalStateException when the count
 * is zero. The base class check does not cover that case: with count 0, acquire(0) would pass the
 * base class check, but here it throws.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

public class CheckedSemaphore extends CountingSemaphore
{
	@Override
	public synchronized int acquire(int nombre) throws IllegalStateException
	{
		if(count == 0)
		{
			throw new IllegalStateException(LocalizedMessages.formatMessageNoArgsB(errorMessage));
		}
		return super.acquire(nombre);
	}

	/**
	 * Decoded once, when the class is loaded.
	 */
	private static final String errorMessage = decrypt(toChars(""));

	// Ne rien modifier dans cette méthode
	private static String decrypt(char[] chars)
	{
		int nLen = chars.length;
		for(int i = 0; nLen > i; ++i)
		{
			char c = chars[i];
			int key;
			// Each character is XORed with one of five keys picked by its index modulo 5, and the
			// decoded string is interned.
			switch(i % 5)
			{
				case 0:
					key = 0x50;
					break;
				case 1:
					key = 0x48;
					break;
				case 2:
					key = 0x0D;
					break;
				case 3:
					key = 0x4B;
					break;
				default:
					key = 0x2E;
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
		// A single-character input gets an extra XOR here before decrypt applies its own key.
		if(chars.length == 1)
		{
			chars[0] ^= 0x2E;
		}
		return chars;
	}
}
