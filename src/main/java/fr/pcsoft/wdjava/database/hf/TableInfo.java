/*
 * Describes a table as ordered ColumnInfo entries and also acts as a cursor over a data source
 * read through WDHF_Manager. The four-argument request runs the source and empties the cache. Rows
 * are then pulled lazily into m_lignes by getLigne, which every navigation method goes through.
 * m_nPosition indexes the current row in that cache, and the ColumnInfo given to request receives
 * that row's array.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.erreur.FetchException;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description d'une table : son nom et ses colonnes dans leur ordre, telles qu'un dialecte SQL les lit.
 * C'est aussi la source de données d'un champ : une requête enregistrée, sinon un fichier de données, lue par
 * {@link WDHF_Manager}. Elle garde alors les lignes lues depuis sa dernière exécution et la position de la ligne
 * courante (son curseur).
 */
public class TableInfo
{
	private final String m_sNom;
	private final LinkedHashMap<String, ColumnInfo> m_colonnes = new LinkedHashMap<String, ColumnInfo>();
	private long m_lHandle = 0;
	private final List<Object[]> m_lignes = new ArrayList<Object[]>();
	/**
	 * -1 is before the first row; any other value is an index into m_lignes.
	 */
	private int m_nPosition = -1;
	private boolean m_bComplete = false;

	/**
	 * @param sNom le nom de la table ; pour une source de champ, le nom logique d'une requête enregistrée, sinon
	 * le nom d'un fichier de données.
	 */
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

	/**
	 * @return le handle HF de la source, depuis sa dernière exécution.
	 */
	public long getHandle()
	{
		return m_lHandle;
	}

	/**
	 * La source lit elle-même ses lignes par {@link WDHF_Manager}.
	 */
	public TableInfo getDialect()
	{
		return this;
	}

	/**
	 * @return vrai quand la dernière lecture est allée au-delà de la dernière ligne.
	 */
	public boolean isComplete()
	{
		return m_bComplete;
	}

	/**
	 * Exécute la source (la requête, ou le fichier relu) et lit sa première ligne dans la rubrique. Les deux
	 * indicateurs et l'option des appelants ne changent rien à une lecture HF de la source.
	 * @return vrai si la source a une ligne.
	 */
	public boolean request(ColumnInfo colonne, boolean bIndicateur1, boolean bIndicateur2, long nOption)
	{
		// A name known as a saved query is executed; any other name is opened as a data file.
		boolean bRequete = WDProjet.getInstance().getRequete(m_sNom) != null;
		m_lHandle = bRequete ? WDHF_Manager.executerRequete(m_sNom) : WDHF_Manager.getFichier(m_sNom);
		// The cache and position belong to the previous handle, so they are reset before the first
		// row of the new one is read.
		m_lignes.clear();
		m_nPosition = -1;
		return request(colonne, bIndicateur1, bIndicateur2, 1L, nOption);
	}

	/**
	 * Avance de nNb lignes ; la rubrique reçoit la dernière ligne lue, null au-delà de la fin.
	 * @return vrai si la dernière ligne demandée existe.
	 */
	public boolean request(ColumnInfo colonne, boolean bIndicateur1, boolean bIndicateur2, long nNb, long nOption)
	{
		Object[] ligne = null;
		// Example: at position 2 with rows 0 to 4 available and nNb 3, rows 3 and 4 are reached
		// and row 5 reads as null. The position stays 4, the field gets null and false is
		// returned. With nNb 0 the method also returns false.
		for(long i = 0; i < nNb && (ligne = getLigne(m_nPosition + 1)) != null; i++)
		{
			m_nPosition++;
		}
		m_bComplete = ligne == null;
		colonne.setRecord(ligne);
		return ligne != null;
	}

	/**
	 * @return le nombre d'enregistrements de la source.
	 */
	public long request(int nOption, String sRubrique, Object valeur, boolean bIndicateur)
	{
		return WDHF_Manager.getNbEnr(m_lHandle);
	}

	/**
	 * @return la ligne iLigne (à partir de 0) de la source, lue jusque-là si besoin ; null au-delà de la fin.
	 */
	public Object[] getLigne(int iLigne)
	{
		// The first read into an empty cache asks for the first record, and later reads ask for
		// the next one. With 3 rows cached, getLigne(5) reads rows 3 to 5.
		for(Object[] ligne; m_lignes.size() <= iLigne && (ligne = WDHF_Manager.lire(m_lHandle, m_lignes.isEmpty())) != null; )
		{
			m_lignes.add(ligne);
		}
		return iLigne < m_lignes.size() ? m_lignes.get(iLigne) : null;
	}

	/**
	 * @return la position de la ligne que la rubrique a lue, -1 si elle n'en a pas.
	 */
	public int locate(ColumnInfo colonne)
	{
		// Returns -1 after a read past the end, even though m_nPosition still holds the last row
		// reached.
		return colonne.getRecord() == null ? -1 : m_nPosition;
	}

	/**
	 * Place le curseur sur la ligne iLigne (à partir de 0) de la source.
	 * @return faux si la source n'a pas cette ligne.
	 */
	public boolean locate(int iLigne, int nMode)
	{
		if(getLigne(iLigne) == null)
		{
			return false;
		}
		m_nPosition = iLigne;
		return true;
	}

	/**
	 * Lit jusqu'à nNb lignes de plus de la source.
	 * @return le nombre de lignes lues.
	 */
	public long fetchRows(long lHandle, String sRubrique, long nNb, int nOption) throws FetchException, WDJNIException
	{
		// Example: with 10 rows cached and nNb 5, getLigne(14) is requested and 5 is returned, or
		// fewer at the end of the source.
		int nLues = m_lignes.size();
		getLigne(nLues + (int) nNb - 1);
		return m_lignes.size() - nLues;
	}

	/**
	 * @return le nombre d'enregistrements de la source de ce handle.
	 */
	public long countRows(long lHandle) throws FetchException, WDJNIException
	{
		// Counts the records of the handle passed in, which is not necessarily m_lHandle.
		return WDHF_Manager.getNbEnr(lHandle);
	}
}
