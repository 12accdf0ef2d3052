/*
 * Creates a runtime value from a type code: TYPE_DATE yields a WDDate, empty or built from text;
 * any other code yields null.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Crée une valeur du runtime d'après son code de type.
 */
public class Allocator
{
	public static final int TYPE_DATE = 24;

	public static Object allocate(int nType)
	{
		return nType == TYPE_DATE ? new WDDate() : null;
	}

	public static Object allocate(int nType, String sValeur)
	{
		return nType == TYPE_DATE ? new WDDate(sValeur) : null;
	}
}
