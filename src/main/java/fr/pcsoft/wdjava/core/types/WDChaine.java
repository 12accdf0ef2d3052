/*
 * Immutable string value built from text, from another value's getString, or from a boolean, which
 * becomes "1" or "0". toString returns the held text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne du runtime.
 */
public class WDChaine extends WDObjet
{
	private final String m_sValeur;

	public WDChaine(String sValeur)
	{
		m_sValeur = sValeur;
	}

	/**
	 * Le texte d'une valeur.
	 */
	public WDChaine(WDObjet valeur)
	{
		// The text is taken once when the object is built, so later changes to valeur are not
		// seen.
		this(valeur.getString());
	}

	/**
	 * Un booléen devient "1" ou "0".
	 */
	public WDChaine(boolean bValeur)
	{
		this(bValeur ? "1" : "0");
	}

	@Override
	public String toString()
	{
		return m_sValeur;
	}
}
