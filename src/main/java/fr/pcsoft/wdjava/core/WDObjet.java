package fr.pcsoft.wdjava.core;

/**
 * Valeur du runtime.
 */
public class WDObjet
{
	/**
	 * Valeur Null du WLangage.
	 */
	public static final WDObjet NULL = new WDObjet();

	public String getString()
	{
		return toString();
	}

	public byte[] getDonneeBinaire()
	{
		return toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
