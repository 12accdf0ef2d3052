/*
 * Describes one column as a mutable bean. The name, type code and size are fixed at construction,
 * while nullability, key, auto-increment, default value and index type are set afterwards. A
 * composite key is modelled by filling m_colonnesIndex, which is what isIndex tests. The same
 * object also serves as the field through which a data source is read: TableInfo.request stores
 * the last row read in m_enregistrement.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une colonne d'une table : son nom, son type (code de type de rubrique), sa taille, sa valeur par
 * défaut, sa clé et son index. Une clé composée est une colonne d'index : elle porte les colonnes de son index et
 * n'est pas une colonne de la table. La rubrique par laquelle une source de données est lue porte l'enregistrement
 * lu en dernier.
 */
public class ColumnInfo
{
	/** Types d'index : aucun, unique, avec doublons. */
	public static final int INDEX_AUCUN = 0;
	public static final int INDEX_UNIQUE = 1;
	public static final int INDEX_DOUBLONS = 2;

	private final String m_sNom;
	private final int m_nType;
	private final int m_nTaille;
	private Object m_valeurDefaut = null;
	private boolean m_bDefautIgnore = false;
	private boolean m_bNonNull = false;
	private boolean m_bClePrimaire = false;
	private boolean m_bAutomatique = false;
	private int m_nTypeIndex = INDEX_AUCUN;
	/**
	 * Keyed by column name in insertion order; adding a second column with the same name replaces
	 * the first but keeps its original position.
	 */
	private final LinkedHashMap<String, ColumnInfo> m_colonnesIndex = new LinkedHashMap<String, ColumnInfo>();
	/**
	 * The array is stored as given, not copied, so later changes made by the reader are visible
	 * here.
	 */
	private Object[] m_enregistrement = null;

	public ColumnInfo(String sNom, int nType, int nTaille)
	{
		m_sNom = sNom;
		m_nType = nType;
		m_nTaille = nTaille;
	}

	/**
	 * Rubrique de lecture d'une source, sans type ni taille.
	 */
	public ColumnInfo(String sNom)
	{
		// Type and size 0 mark a column that only carries the records read from a source.
		this(sNom, 0, 0);
	}

	public String getName()
	{
		return m_sNom;
	}

	/**
	 * Nom de la colonne, encadré par le dialecte donné si bEncadre.
	 */
	public String getQualifiedName(boolean bEncadre, SqlGenerator dialecte)
	{
		// With bEncadre false the dialect is never touched and may be null.
		return bEncadre ? dialecte.quoteIdentifier(m_sNom) : m_sNom;
	}

	public int getType()
	{
		return m_nType;
	}

	public int getLength()
	{
		return m_nTaille;
	}

	public Object getDefault()
	{
		return m_valeurDefaut;
	}

	public void setDefault(Object valeur, boolean bIgnore)
	{
		m_valeurDefaut = valeur;
		m_bDefautIgnore = bIgnore;
	}

	public boolean isDefaultIgnored()
	{
		return m_bDefautIgnore;
	}

	public boolean isNotNull()
	{
		return m_bNonNull;
	}

	public void setNotNull(boolean bNonNull)
	{
		m_bNonNull = bNonNull;
	}

	public boolean isPrimaryKey()
	{
		return m_bClePrimaire;
	}

	public void setPrimaryKey(boolean bClePrimaire)
	{
		m_bClePrimaire = bClePrimaire;
	}

	public boolean isAutoIncrement()
	{
		return m_bAutomatique;
	}

	public void setAutoIncrement(boolean bAutomatique)
	{
		m_bAutomatique = bAutomatique;
	}

	public int getIndexType()
	{
		return m_nTypeIndex;
	}

	public void setIndexType(int nTypeIndex)
	{
		m_nTypeIndex = nTypeIndex;
	}

	public boolean isUnique()
	{
		// Only INDEX_UNIQUE counts, so a primary key whose index type is INDEX_AUCUN still returns
		// false.
		return m_nTypeIndex == INDEX_UNIQUE;
	}

	/**
	 * Vrai pour une clé composée : une colonne d'index, pas une colonne de la table.
	 */
	public boolean isIndex()
	{
		return !m_colonnesIndex.isEmpty();
	}

	public Map<String, ColumnInfo> getIndexColumns()
	{
		// Returns the live map, so changes made through it also change what isIndex reports.
		return m_colonnesIndex;
	}

	public void addIndexColumn(ColumnInfo colonne)
	{
		m_colonnesIndex.put(colonne.getName(), colonne);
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
