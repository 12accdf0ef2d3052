/*
 * Named Android releases, each paired with its API level from Build.VERSION_CODES; getNumero
 * returns that level, for example 23 for MARSHMALLOW.
 */
package fr.pcsoft.wdjava.core.annotation;

import android.os.Build;

/**
 * Versions d'Android, par leur niveau d'API.
 */
public enum AndroidVersion
{
	FROYO(Build.VERSION_CODES.FROYO),
	GINGERBREAD(Build.VERSION_CODES.GINGERBREAD),
	JELLY_BEAN(Build.VERSION_CODES.JELLY_BEAN),
	MARSHMALLOW(Build.VERSION_CODES.M);

	private final int m_nNumero;

	AndroidVersion(int nNumero)
	{
		m_nNumero = nNumero;
	}

	public int getNumero()
	{
		return m_nNumero;
	}
}
