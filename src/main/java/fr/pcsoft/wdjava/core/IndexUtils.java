/*
 * Converts runtime indices to WL ones by adding 1: 0 becomes 1, 4 becomes 5.
 */
package fr.pcsoft.wdjava.core;

/**
 * Indices : le runtime compte les lignes à partir de 0, le WL à partir de 1.
 */
public class IndexUtils
{
	/**
	 * @return l'indice WL (à partir de 1) de l'indice du runtime donné.
	 */
	public static int toExternalIndex(int nIndice)
	{
		return nIndice + 1;
	}
}
