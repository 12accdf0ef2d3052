package fr.pcsoft.wdjava.core;

/**
 * Indices : le runtime compte à partir de 0, le WL à partir de 1.
 */
public class IndexUtils
{
	public static int toExternalIndex(int nIndice)
	{
		return nIndice + 1;
	}
}
