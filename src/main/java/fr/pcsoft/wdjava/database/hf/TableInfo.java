package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une table : son nom et ses colonnes dans leur ordre, telles qu'un dialecte SQL les lit.
 */
public class TableInfo
{
	private final String m_sNom;
	private final LinkedHashMap<String, ColumnInfo> m_colonnes = new LinkedHashMap<String, ColumnInfo>();

	public TableInfo(String sNom)
	{
		m_sNom = sNom;
	}

	public void addColumn(ColumnInfo colonne)
	{
		m_colonnes.put(colonne.getName(), colonne);
	}

	public String getName()
	{
		return m_sNom;
	}

	/**
	 * Nom de la table, encadré par le dialecte donné si bEncadre.
	 */
	public String getQualifiedName(boolean bEncadre, SqlGenerator dialecte)
	{
		return bEncadre ? dialecte.quoteIdentifier(m_sNom) : m_sNom;
	}

	public Map<String, ColumnInfo> getColumns()
	{
		return m_colonnes;
	}

	public boolean hasPrimaryKey()
	{
		for(ColumnInfo colonne : m_colonnes.values())
		{
			if(colonne.isPrimaryKey())
			{
				return true;
			}
		}
		return false;
	}
}
