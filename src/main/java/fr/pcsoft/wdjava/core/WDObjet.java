package fr.pcsoft.wdjava.core;

/**
 * Valeur du runtime.
 */
public class WDObjet
{
	public byte[] getDonneeBinaire()
	{
		return toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
