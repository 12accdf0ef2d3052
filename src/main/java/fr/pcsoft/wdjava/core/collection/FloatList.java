/*
 * Growable list of primitive floats: add writes into an array that grows when full, size counts
 * the values added, and get reads one by index.
 */
package fr.pcsoft.wdjava.core.collection;

import java.util.Arrays;

/**
 * Liste de réels sans boîte autour de chaque valeur.
 */
public class FloatList
{
	private float[] m_tabValeurs;
	private int m_nTaille = 0;

	public FloatList(int nCapacite)
	{
		m_tabValeurs = new float[nCapacite];
	}

	public void add(float fValeur)
	{
		if(m_nTaille == m_tabValeurs.length)
		{
			// Doubles the array, with at least 8 slots: a capacity of 0 grows to 8, and 8 grows to
			// 16.
			m_tabValeurs = Arrays.copyOf(m_tabValeurs, Math.max(8, m_nTaille * 2));
		}
		m_tabValeurs[m_nTaille++] = fValeur;
	}

	public int size()
	{
		return m_nTaille;
	}

	public float get(int nIndice)
	{
		return m_tabValeurs[nIndice];
	}
}
