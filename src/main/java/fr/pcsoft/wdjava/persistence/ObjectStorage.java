/*
 * Keeps persistent field values and named project values in a map from node name to Noeud, with no
 * separator between name parts. With a file, the whole map is loaded once in the constructor and
 * rewritten whole by flush, so writes made after the last flush are lost. A field's node name
 * comes from buildNodeName and is cached on the element with the storage type, and later writes
 * reuse it. Each node records the QUID and checksum of the field that last wrote it, and reads
 * return a value only when both still match the reading field.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NestedField;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Support de persistance objet : les valeurs sont gardées en mémoire, par noeud. Sur un fichier
 * (type 0, mode 1), elles sont lues à la création et enregistrées par flush ; sur un objet (type 1,
 * mode 2), elles restent dans le support. La disposition des fenêtres n'y est pas gardée.
 */
public class ObjectStorage extends BaseStorage
{
	/**
	 * Un noeud : ses valeurs nommées, et l'identifiant et la somme de contrôle du champ qui les a
	 * écrites.
	 */
	private static class Noeud implements Serializable
	{
		/**
		 * QUID of the last field that wrote the node; readNamedValue compares it with the reading
		 * field's QUID.
		 */
		private long m_lQUID = 0;
		/**
		 * Checksum of the last writer; if the field's checksum changes, readNamedValue returns
		 * null for every key of the node.
		 */
		private String m_sChecksum = null;
		/**
		 * Values by key; writeValue and readValue use the empty key "".
		 */
		private final HashMap<String, String> m_valeurs = new HashMap<String, String>();
	}

	/**
	 * Resolved path of the backing file, or null when the storage lives only in memory;
	 * getStorageType and flush both depend on it.
	 */
	private final String m_sFichier;
	/**
	 * Not final because the constructor replaces it with the map read from the file.
	 */
	private HashMap<String, Noeud> m_noeuds = new HashMap<String, Noeud>();

	@SuppressWarnings("unchecked")
	protected ObjectStorage(Object cible, int nType)
	{
		// Only type 0 is backed by a file; any other type keeps values only in this object.
		m_sFichier = nType == 0 ? FileUtils.resolvePath(cible.toString()) : null;
		if(m_sFichier != null && new File(m_sFichier).exists())
		{
			// The saved map replaces the empty one wholesale; a missing file keeps the empty map,
			// and a read or class error becomes a WDException naming the file.
			try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_sFichier)))
			{
				m_noeuds = (HashMap<String, Noeud>) in.readObject();
			}
			catch(IOException | ClassNotFoundException e)
			{
				throw new WDException(m_sFichier, e);
			}
		}
	}

	@Override
	public void flush()
	{
		if(m_sFichier != null)
		{
			// Writes the whole map on each call, truncating the file; storage without a file does
			// nothing here.
			try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_sFichier)))
			{
				out.writeObject(m_noeuds);
			}
			catch(IOException e)
			{
				throw new WDException(m_sFichier, e);
			}
		}
	}

	@Override
	public int getStorageType()
	{
		// 1 for file storage, 2 for in-memory storage; UIElement caches this number with its node
		// name.
		return m_sFichier != null ? 1 : 2;
	}

	@Override
	public String getSeparator()
	{
		return "";
	}

	@Override
	public String buildNodeName(UIElement pControle)
	{
		// Windows use their name, columns append their name to their parent's node, other elements
		// are cast to NestedField and get window name, buildPath result and own name. For example,
		// a window FEN_A holding table TAB with column COL gives "FEN_A" for the window; if the
		// table's node is "FEN_ATAB", the column's node is "FEN_ATABCOL".
		String sNoeud = pControle.isFenetre() ? pControle.getNom()
				: pControle.isColonne() ? buildNodeName(pControle.getPere()) + pControle.getNom()
				: pControle.getFenetreMere().getNom() + buildPath("", (NestedField) pControle, "") + pControle.getNom();
		// Caching the name with the storage type lets writeNamedValue skip rebuilding it on later
		// writes to the same kind of storage.
		pControle.setNomNoeudPersistance(sNoeud, getStorageType());
		return sNoeud;
	}

	/**
	 * Returns the node, creating and registering an empty one on first use, so writes never see
	 * null.
	 */
	private Noeud getNoeud(String sNoeud)
	{
		Noeud noeud = m_noeuds.get(sNoeud);
		if(noeud == null)
		{
			noeud = new Noeud();
			m_noeuds.put(sNoeud, noeud);
		}
		return noeud;
	}

	@Override
	public void writeValue(PersistentField pChamp, String pValue)
	{
		writeNamedValue(pChamp, "", pValue);
	}

	@Override
	public void writeNamedValue(PersistentField pChamp, String pKey, String pValue)
	{
		String sNoeud = pChamp.getNomNoeudPersistance();
		// An empty cached name (never built) or one cached for another storage type forces a
		// rebuild.
		if(sNoeud.equals("") || pChamp.getTypeSupportPersistance() != getStorageType())
		{
			sNoeud = buildNodeName((UIElement) pChamp);
		}
		Noeud noeud = getNoeud(sNoeud);
		// Each write overwrites the owner identity for the whole node, so the last writer's QUID
		// and checksum gate all of its keys.
		noeud.m_lQUID = pChamp.getQUID();
		noeud.m_sChecksum = pChamp.getChecksum();
		noeud.m_valeurs.put(pKey, pValue);
	}

	@Override
	public String readValue(PersistentField pChamp)
	{
		return readNamedValue(pChamp, "");
	}

	@Override
	public String readNamedValue(PersistentField pChamp, String pKey)
	{
		// Unlike writes, reads always rebuild the node name rather than using the cached one.
		Noeud noeud = m_noeuds.get(buildNodeName((UIElement) pChamp));
		return noeud != null && noeud.m_lQUID == pChamp.getQUID() && pChamp.getChecksum().equals(noeud.m_sChecksum) ? noeud.m_valeurs.get(pKey) : null;
	}

	@Override
	public String[] splitKey(String pKey)
	{
		// Every named key maps to node "" with the whole key as value name, and a null key becomes
		// "".
		return new String[] {"", pKey == null ? "" : pKey};
	}

	@Override
	public String readString(String pKey)
	{
		String[] cle = splitKey(pKey);
		Noeud noeud = m_noeuds.get(cle[0]);
		return noeud == null ? null : noeud.m_valeurs.get(cle[1]);
	}

	@Override
	public void writeString(String pKey, String pValue)
	{
		String[] cle = splitKey(pKey);
		getNoeud(cle[0]).m_valeurs.put(cle[1], pValue);
	}

	@Override
	public boolean deleteKey(String pKeyNamedValue)
	{
		String[] cle = splitKey(pKeyNamedValue);
		Noeud noeud = m_noeuds.get(cle[0]);
		// First removes a node named exactly by the key (for example "FEN_A" drops that window's
		// node and all its values), and only if none exists removes the key from node "".
		return m_noeuds.remove(cle[0] + cle[1]) != null || noeud != null && noeud.m_valeurs.remove(cle[1]) != null;
	}

	@Override
	public boolean deleteFile()
	{
		// Memory is cleared even when the file deletion then fails; without a file the result is
		// always true.
		m_noeuds.clear();
		return m_sFichier == null || new File(m_sFichier).delete();
	}

	@Override
	public WDEntier readEntier(PersistentField pChamp)
	{
		// Returns null, so callers must handle a missing integer.
		return null;
	}

	/**
	 * Table layout, details and flags are ignored: nothing of them is stored.
	 */
	@Override
	public void writeFields(String pNoeudLargeColonne, String pKeyLargeColonne, String pValLargeColonne, String pKeyApparenceTri, String pCheckSum)
	{
	}

	@Override
	public void writeDetails(String pNoeudLargeColonne, String pTabLigne, String pMinLig, String pMaxLig, String pTabCol, String pMinCol, String pMaxCol, String pCheckSum, boolean pTabEquiv)
	{
	}

	@Override
	public void writeFlags(String pNoeudLargeColonne, String pCle, boolean pVal, boolean pValTableLigne, boolean pValCol, boolean pValTailleTab)
	{
	}

	@Override
	public WDEntier[] readWindowState(WDFenetre pFenetre)
	{
		// Window state, column positions and settings are never stored, so these reads always
		// return null.
		return null;
	}

	@Override
	public WDEntier[] readPositions(UIElement pColonne)
	{
		return null;
	}

	@Override
	public WDEntier[] readSettings()
	{
		return null;
	}
}
