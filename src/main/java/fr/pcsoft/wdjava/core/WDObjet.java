package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Valeur du runtime.
 */
public class WDObjet
{
	public byte[] getDonneeBinaire()
	{
		return toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public String getString()
	{
		return toString();
	}

	/**
	 * Un texte qui n'est pas un entier donne 0.
	 */
	public int getInt()
	{
		try
		{
			return Integer.parseInt(getString().trim());
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * @return cette valeur si elle est du type demandé, sinon <code>null</code>.
	 */
	public <T> T checkType(Class<T> classe)
	{
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	/**
	 * Une propriété que la valeur n'a pas est une erreur.
	 */
	public WDObjet getProp(EWDPropriete propriete)
	{
		WDErreurManager.raiseError(propriete.name());
		return null;
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		WDErreurManager.raiseError(propriete.name());
	}

	public void setProp(EWDPropriete propriete, int nValeur)
	{
		setProp(propriete, new WDEntier(nValeur));
	}

	public void setProp(EWDPropriete propriete, String sValeur)
	{
		setProp(propriete, new WDChaine(sValeur));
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
