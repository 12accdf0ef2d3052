/*
 * Describes one field and caches the engine handle for it, which is fetched lazily by name.
 */
package fr.pcsoft.wdjava.database.hf.session;

import fr.pcsoft.wdjava.database.hf.WDHF;

/**
 * Rubrique d'un fichier ou d'une requête : son nom, son type HF, sa place dans les valeurs
 * d'un enregistrement et le handle que le moteur lui donne.
 */
public class HFField
{
	private final String m_sNom;
	private final int m_nType;
	private final int m_nIndex;
	/**
	 * -1 means not fetched yet. getHandle asks the engine once, renewHandle fetches again on
	 * demand, and getCurrentHandle returns the cached value without fetching.
	 */
	private long m_lHandle = -1;

	public HFField(String sNom, int nType, int nIndex)
	{
		m_sNom = sNom;
		m_nType = nType;
		// The index is the field's position in a record's values array.
		m_nIndex = nIndex;
	}

	public long getHandle(WDHF wdHF, long lIdBuffer)
	{
		if(m_lHandle == -1)
		{
			renewHandle(wdHF, lIdBuffer);
		}
		return m_lHandle;
	}

	public void renewHandle(WDHF wdHF, long lIdBuffer)
	{
		m_lHandle = wdHF.jniGetIdRubriqueHF(wdHF.getSessionId(), lIdBuffer, m_sNom);
	}

	public long getCurrentHandle()
	{
		return m_lHandle;
	}

	public int getType()
	{
		return m_nType;
	}

	public int getIndex()
	{
		return m_nIndex;
	}
}
