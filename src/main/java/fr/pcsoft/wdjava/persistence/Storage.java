/*
 * Contract for persistence storages: field values addressed by node name, named project values
 * split into node and name, and table and window layout. Field values go through buildNodeName,
 * which also caches the node name on the element with getStorageType, so an implementation can
 * reuse that name as long as the storage type is unchanged. In ObjectStorage, flush is what saves
 * to the backing file, and the layout methods store nothing and return null.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Support de persistance : les valeurs mémorisées des champs, les valeurs nommées du projet et la
 * disposition des fenêtres et des tables. StorageManager donne le support courant.
 */
public interface Storage
{
	/**
	 * Saves pending values to the backing support; in ObjectStorage nothing reaches the file
	 * before this call.
	 */
	public void flush();

	public String buildPath(String path, Champ childChamp, String separator);

	public void updateChamp(Champ champ, boolean bInclureOccurences);

	public void attachWindow(WDFenetre fenetre);

	public String getLabel(UIElement element);

	public String getSeparator();

	/**
	 * Nom du noeud de l'élément, qui lui est aussi donné (setNomNoeudPersistance).
	 */
	public String buildNodeName(UIElement pControle);

	/**
	 * Number stored with the node name on each element; ObjectStorage returns 1 with a file and 2
	 * without.
	 */
	public int getStorageType();

	public String readValue(PersistentField pChamp);

	public String readNamedValue(PersistentField pChamp, String pKey);

	public WDEntier readEntier(PersistentField pChamp);

	public void writeValue(PersistentField pChamp, String pValue);

	/**
	 * ObjectStorage also records the field's QUID and checksum here, and readNamedValue returns
	 * null when they no longer match.
	 */
	public void writeNamedValue(PersistentField pChamp, String pKey, String pValue);

	/**
	 * Une clé nommée donne son noeud et son nom.
	 */
	public String[] splitKey(String pKey);

	public String readString(String pKey);

	public void writeString(String pKey, String pValue);

	/**
	 * Supprime la clé, sinon le noeud de ce nom ; faux s'il n'y a ni l'un ni l'autre.
	 */
	public boolean deleteKey(String pKeyNamedValue);

	public boolean deleteFile();

	public void writeFields(String pNoeudLargeColonne, String pKeyLargeColonne, String pValLargeColonne, String pKeyApparenceTri, String pCheckSum);

	public void writeDetails(String pNoeudLargeColonne, String pTabLigne, String pMinLig, String pMaxLig, String pTabCol, String pMinCol, String pMaxCol, String pCheckSum, boolean pTabEquiv);

	public void writeFlags(String pNoeudLargeColonne, String pCle, boolean pVal, boolean pValTableLigne, boolean pValCol, boolean pValTailleTab);

	/**
	 * ObjectStorage returns null from this and the other layout reads, so callers must accept
	 * null.
	 */
	public WDEntier[] readWindowState(WDFenetre pFenetre);

	public WDEntier[] readPositions(UIElement pColonne);

	public WDEntier[] readSettings();
}
