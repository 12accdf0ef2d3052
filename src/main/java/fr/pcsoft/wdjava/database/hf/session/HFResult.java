/*
 * Mutable holder filled by the engine for one read; every flag starts false and the values stay
 * null until set.
 */
package fr.pcsoft.wdjava.database.hf.session;

/**
 * Résultat d'une lecture : trouvé, en dehors, les valeurs lues et le compte rendu du moteur.
 */
public class HFResult
{
	private boolean m_bTrouve = false;
	private boolean m_bEnDehors = false;
	private Object[] m_tabValeurs = null;
	/**
	 * Engine status of the read, kept apart from the found flag.
	 */
	private boolean m_bResultat = false;

	public void setFound(boolean bTrouve)
	{
		m_bTrouve = bTrouve;
	}

	public boolean isFound()
	{
		return m_bTrouve;
	}

	public void setOut(boolean bEnDehors)
	{
		m_bEnDehors = bEnDehors;
	}

	public boolean isOut()
	{
		return m_bEnDehors;
	}

	public void setValues(Object[] tabValeurs)
	{
		m_tabValeurs = tabValeurs;
	}

	/**
	 * WDHF_Manager.lire returns these values only when isFound is true.
	 */
	public Object[] getValues()
	{
		return m_tabValeurs;
	}

	public void setResult(boolean bResultat)
	{
		m_bResultat = bResultat;
	}
}
