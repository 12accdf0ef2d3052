/*
 * Turns a key string into fixed 16-byte secret key material.
 */
package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Clefs de cryptage.
 */
public class KeyUtils
{
	/**
	 * Taille en octets d'une clef secrète : 128 bits, pour une clef tronquée à 16 caractères.
	 */
	private static final int TAILLE_CLEF = 16;

	/**
	 * @return les octets UTF-8 de la clef, complétés par des 0 ou tronqués à la taille d'une clef secrète.
	 */
	public static byte[] toKeyBytes(String sCle)
	{
		// A 20-byte UTF-8 key keeps its first 16 bytes; a 5-byte one is followed by 11 zero bytes;
		// non-ASCII characters take several bytes each.
		return Arrays.copyOf(sCle.getBytes(StandardCharsets.UTF_8), TAILLE_CLEF);
	}
}
