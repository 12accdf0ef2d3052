package fr.pcsoft.wdjava.database.hf;

/**
 * Rubrique par laquelle une source de données est lue : elle porte l'enregistrement lu en dernier.
 */
public class ColumnInfo
{
	private final String m_sNom;
	private Object[] m_enregistrement = null;

	public ColumnInfo(String sNom)
	{
		m_sNom = sNom;
	}

	public String getName()
	{
		return m_sNom;
	}

	/**
	 * @return les valeurs de l'enregistrement lu, dans l'ordre des rubriques ; null sans lecture ou après la fin.
	 */
	public Object[] getRecord()
	{
		return m_enregistrement;
	}

	public void setRecord(Object[] enregistrement)
	{
		m_enregistrement = enregistrement;
	}
}
