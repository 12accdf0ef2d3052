/*
 * Base64 encoding and decoding of byte arrays through android.util.Base64, with NO_WRAP so that
 * the encoded output contains no line breaks.
 */
package fr.pcsoft.wdjava.core.date;

import android.util.Base64;

/**
 * Transformation réversible d'un buffer d'octets en octets imprimables (Base64, sans retour à la ligne) :
 * decode(encode(x)) redonne x.
 */
public class ByteCodec
{
	public static byte[] encode(byte[] donnees)
	{
		return Base64.encode(donnees, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] donnees)
	{
		return Base64.decode(donnees, Base64.NO_WRAP);
	}
}
