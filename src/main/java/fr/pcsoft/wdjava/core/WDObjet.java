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

	/**
	 * @return <code>true</code> si la valeur peut être évaluée (comparée).
	 */
	public boolean isEvaluable()
	{
		return true;
	}

	/**
	 * Egalité WL : les deux valeurs ont le même texte.
	 */
	public boolean opEgal(WDObjet valeur)
	{
		return toString().equals(valeur.toString());
	}
}
