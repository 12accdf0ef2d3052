/*
 * Shared text form for integer values: getString and toString both give the decimal digits of the
 * subclass's getLong.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Valeur entière du runtime.
 */
public abstract class IntegerType extends WDObjet
{
	@Override
	public String getString()
	{
		return Long.toString(getLong());
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
