/*
 * Turns a key into a fixed 32-character uppercase hex name: the MD5 digest of its UTF-8 bytes,
 * written as two hex digits per byte.
 */
package fr.pcsoft.wdjava.core.date;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Nom de noeud d'une clé : l'empreinte MD5 de son texte, en hexadécimal.
 */
public class KeyEncoder
{
	public static String encode(String sCle)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			for(byte octet : MessageDigest.getInstance("MD5").digest(sCle.getBytes(StandardCharsets.UTF_8)))
			{
				// The 0xff mask makes a negative byte such as -1 print as FF.
				sb.append(String.format("%02X", octet & 0xff));
			}
			return sb.toString();
		}
		catch(NoSuchAlgorithmException e)
		{
			// MD5 support is required on every Java platform, so this exception is only rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
