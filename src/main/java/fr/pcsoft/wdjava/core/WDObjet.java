/*
 * Base runtime value whose conversions all derive from toString: getString returns it,
 * getDonneeBinaire encodes it in UTF-8 and getInt parses it; reading or writing a property raises
 * an error unless a subclass overrides it.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Valeur du runtime.
 */
public class WDObjet
{
	/**
	 * Valeur Null du WL.
	 */
	public static final WDObjet NULL = new WDObjet();

	public byte[] getDonneeBinaire()
	{
		return toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public String getString()
	{
		return toString();
	}

	public int getInt()
	{
		// Parses the leading integer of the text: "12 kg" gives 12, "abc" gives 0.
		return NumberUtil.toInt(getString());
	}

	public long getLong()
	{
		// Goes through getInt, so the result stays within int range.
		return getInt();
	}

	/**
	 * Valeur portée par l'objet : l'objet lui-même pour une valeur simple.
	 */
	public WDObjet getValeur()
	{
		return this;
	}

	/**
	 * L'objet vu comme ce type, null s'il n'en est pas.
	 */
	public <T> T checkType(Class<T> type)
	{
		return type.isInstance(this) ? type.cast(this) : null;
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
		// Textual comparison: any two objects whose toString results match are equal.
		return toString().equals(valeur.toString());
	}

	/**
	 * Une propriété que la valeur n'a pas est une erreur.
	 */
	public WDObjet getProp(EWDPropriete propriete)
	{
		WDErreurManager.raiseError(propriete.name());
		// Reached only if raiseError returns to its caller.
		return null;
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		WDErreurManager.raiseError(propriete.name());
	}

	public void setProp(EWDPropriete propriete, int nValeur)
	{
		// Wraps the primitive so that subclasses need to override only the WDObjet overload.
		setProp(propriete, new WDEntier(nValeur));
	}

	public void setProp(EWDPropriete propriete, String sValeur)
	{
		setProp(propriete, new WDChaine(sValeur));
	}
}
