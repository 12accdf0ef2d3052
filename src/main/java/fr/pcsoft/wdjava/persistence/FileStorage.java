/*
 * Saves control values and table or window layout into a settings file at a path resolved once in
 * the constructor, reading and writing through SettingsFile by section (node) and key. A control's
 * node name is a KeyEncoder encoding of its window, parent or nested path and name, and it is
 * cached on the control with storage type 3. Writing a field value also stores the field's QUID
 * and checksum under the same node. readNamedValue returns a value only when both match the
 * control, and readEntier and readWindowState check the checksum alone. Newlines and carriage
 * returns are swapped for marker strings on write and swapped back on read. Table-wide flags live
 * in one general section.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.date.KeyEncoder;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.settings.SettingsFile;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NestedField;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FileStorage extends BaseStorage {

	/**
	 * Key names for settings entries, addressed by index. The checksum uses CONST[1] and the
	 * default field value uses CONST[10] in every method that touches them, so reordering this
	 * table breaks reading files already written.
	 */
	private static final String[] CONST = {decode(xor("")), decode(xor("")), decode(xor("")), decode(xor("")),
			decode(xor("")), decode(xor("")), decode(xor("")), decode(xor("")),
			decode(xor("")), decode(xor("")), decode(xor("")), decode(xor("")),
			decode(xor("")), decode(xor("")), decode(xor("")), decode(xor("")),
			decode(xor("")), decode(xor("")), decode(xor("")), decode(xor(""))};
	/**
	 * Section used by splitKey when the key holds no node part.
	 */
	private final static String SEP = decode(xor(""));
	
	/**
	 * Section holding the flags written by writeFlags and read back by readSettings.
	 */
	private static final String NOM_NOEUD_GENERAL = decode(xor(""));
	
	/**
	 * Resolved path passed to every SettingsFile call and removed by deleteFile.
	 */
	private String cheminFichier = "";

	// Déchiffre une chaîne par XOR avec une clé tournante de 5 valeurs
	private static String decode(char[] pData) {
		int i;
		for (i=0 ; pData.length > i ; ++i) {
			pData[i] ^= i%5==1?0x31:i%5==0?0x51:i%5==2?0x43:i%5==3?0x4b:0x28;
		}
		return new String(pData).intern();
	}
	/**
	 * Only a one-character input is changed here before decode applies its own rotating key;
	 * longer inputs pass through as they are.
	 */
	private static char[] xor(String pData){
		char[] data = pData.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0x28;
		}
		return data;
	}		
	
	/**
	 * The path is resolved once, so every later read and write targets the same file.
	 */
	protected FileStorage(String pFichier){
		cheminFichier = FileUtils.resolvePath(pFichier);
	}
	
	@Override
	public WDEntier readEntier(PersistentField pChamp) {
		WDEntier lResultat = null;
		String lNomNoeud = buildNodeName((UIElement) pChamp);

		// A missing checksum entry comes back as the default, and the control's checksum is
		// compared against that.
		String checksumChamp = SettingsFile.read(lNomNoeud, CONST[1], "", cheminFichier);
		if (checksumChamp.equals(pChamp.getChecksum())) {
			String lVar = SettingsFile.read(lNomNoeud, CONST[18], null, cheminFichier);
			if (lVar != null) {
				lResultat = new WDEntier(lVar);
			}
		}

		return lResultat;
	}

	@Override
	public String getSeparator() {
		return "";
	}


	@Override
	public String buildNodeName(UIElement pControle) {
		StringBuffer sb = new StringBuffer("");

		if (pControle.isFenetre()) {
			sb.append(pControle.getNom());
		} else if (pControle.isColonne()) {
			sb.append(buildNodeName(pControle.getPere()));

			sb.append("").append(pControle.getNom());
		} else if (pControle.isChamp()) {
			sb.append(pControle.getFenetreMere().getNom());
			sb.append(buildPath("", (NestedField) pControle, ""));
			sb.append("").append(pControle.getNom());
		}

		String lMd5 = KeyEncoder.encode(sb.toString());
		pControle.setNomNoeudPersistance(lMd5, getStorageType());
		return lMd5;
	}

	@Override
	public String readString(String pKey) {
		String[] cle = splitKey(pKey);
		String ret = SettingsFile.read(cle[0], cle[1], null, cheminFichier);
		if (ret != null) {
			ret = ret.replaceAll(CONST[12], "\n");
			ret = ret.replaceAll(CONST[11], "\r");
		}
		return ret;
	}

	@Override
	public void writeValue(PersistentField pChamp, String pValue) {
		this.writeNamedValue(pChamp, CONST[10], pValue);
	}

	@Override
	public void writeNamedValue(PersistentField pChamp, String pKey, String pValue) {
		String cle = pChamp.getNomNoeudPersistance();
		if (cle.equals("") || pChamp.getTypeSupportPersistance() != getStorageType()) {
			cle = buildNodeName((UIElement) pChamp);
			pChamp.setNomNoeudPersistance(cle, getStorageType());
		}
		
		String lProcessedValeur = pValue.replaceAll("\n", CONST[6]);
		lProcessedValeur = lProcessedValeur.replaceAll("\r", CONST[4]);
		
		// Value, QUID and checksum are written together so readNamedValue can later reject data
		// left by a different or changed control.
		SettingsFile.write(cle, new WDChaine(pKey), new WDChaine(lProcessedValeur), cheminFichier);
		SettingsFile.write(cle, new WDChaine(CONST[5]), new WDChaine(""+pChamp.getQUID()), cheminFichier);
		SettingsFile.write(cle, new WDChaine(CONST[1]), new WDChaine(pChamp.getChecksum()), cheminFichier);
	}

	@Override
	public void writeString(String pKey, String pValue) {
		String[] cle = splitKey(pKey);
		String lProcessedValeur = pValue.replaceAll("\n", CONST[6]);
		lProcessedValeur = lProcessedValeur.replaceAll("\r", CONST[4]);
		SettingsFile.write(cle[0], new WDChaine(cle[1]), new WDChaine(lProcessedValeur), cheminFichier);
	}
	
	@Override
	public void writeFields(String pNoeudLargeColonne, String pKeyLargeColonne, String pValLargeColonne, String pKeyApparenceTri, String pCheckSum){
		SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[0]), new WDChaine(pKeyLargeColonne), cheminFichier);
		SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[0]), new WDChaine(pKeyLargeColonne), cheminFichier);
		SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[3]), new WDChaine(pValLargeColonne), cheminFichier);
		SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[2]), new WDChaine(pKeyApparenceTri), cheminFichier);
		SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[1]), new WDChaine(pCheckSum), cheminFichier);
	}
	
	@Override
	public void writeDetails(String pNoeudLargeColonne, String pTabLigne, String pMinLig, String pMaxLig, String pTabCol ,String pMinCol, String pMaxCol, String pCheckSum, boolean pTabEquiv) {
		if (!pTabEquiv){
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[18]), new WDChaine(pTabLigne), cheminFichier);
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[1]), new WDChaine(pCheckSum), cheminFichier);
		} else {
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[16]), new WDChaine(pMinLig), cheminFichier);
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[17]), new WDChaine(pMaxLig), cheminFichier);
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[15]), new WDChaine(pTabCol), cheminFichier);
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[14]), new WDChaine(pMinCol), cheminFichier);
			SettingsFile.write(pNoeudLargeColonne, new WDChaine(CONST[13]), new WDChaine(pMaxCol), cheminFichier);
		}
	}

	@Override
	public void writeFlags(String pNoeudLargeColonne, String pCle, boolean pVal, boolean pValTableLigne, boolean pValCol, boolean pValTailleTab) {
		if (pValTailleTab){
			SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[0]), new WDChaine(pNoeudLargeColonne), cheminFichier);
			SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[3]), new WDChaine(pCle), cheminFichier);
			SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[2]), new WDChaine(pVal), cheminFichier);
		}
		SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[7]), new WDChaine(pValTableLigne), cheminFichier);
		SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[9]), new WDChaine(pValCol), cheminFichier);
		SettingsFile.write(NOM_NOEUD_GENERAL, new WDChaine(CONST[8]), new WDChaine(pValTailleTab), cheminFichier);
	}
	
	@Override
	public WDEntier[] readWindowState(WDFenetre pFenetre){
		WDEntier[] resultat = null;
		WDEntier[] wdResultat = new WDEntier[5];
		String noeud = buildNodeName(pFenetre);
		String checksumChamp = SettingsFile.read(noeud, CONST[1], "", cheminFichier);
		if (checksumChamp.equals(pFenetre.getChecksum())) {
			String lVal = SettingsFile.read(noeud, CONST[0], null, cheminFichier);
			if (lVal != null) {
				String[] tabLignes = lVal.split("");
				// A value is used only if it splits into at least two parts; any extra parts are
				// ignored.
				if (tabLignes.length >= 2) {
					wdResultat[0] = new WDEntier(tabLignes[0]);
					wdResultat[1] = new WDEntier(tabLignes[1]);
				}
			}
			lVal = SettingsFile.read(noeud, CONST[3], null, cheminFichier);
			if (lVal != null) {
				String[] tabCol = lVal.split("");
				if (tabCol.length >= 2) {
					wdResultat[2] = new WDEntier(tabCol[0]);
					wdResultat[3] = new WDEntier(tabCol[1]);
				}
			}
			lVal = SettingsFile.read(noeud, CONST[2], null, cheminFichier);
			if (lVal != null) {
				wdResultat[4] = new WDEntier(lVal);
			}
			
			resultat = wdResultat;
		}
		return resultat;
	}

	@Override
	public int getStorageType(){
		return 3;
	}

	@Override
	public String readValue(PersistentField pChamp) {
		return this.readNamedValue(pChamp, CONST[10]);
	}

	@Override
	public String readNamedValue(PersistentField pChamp, String pKey) {
		String lResultat = null;
		String noeud = buildNodeName((UIElement) pChamp);
		
		
		String idChamp = SettingsFile.read(noeud, CONST[5], "", cheminFichier);
		String checksumChamp = SettingsFile.read(noeud, CONST[1], "", cheminFichier);
		
		if (idChamp.equals(""+pChamp.getQUID()) && checksumChamp.equals(pChamp.getChecksum())) {
			String lVal = SettingsFile.read(noeud, pKey, null, cheminFichier);
			if (lVal != null){
				lResultat = lVal.replaceAll(CONST[12], "\n").replaceAll(CONST[11], "\r");
			}	
		}
		
		return lResultat;
	}
	
	@Override
	public boolean deleteKey(String pKeyNamedValue) {
		String[] cle = splitKey(pKeyNamedValue);
		boolean resultat = SettingsFile.write(cle[0] + "" + cle[1], WDObjet.NULL, WDObjet.NULL, cheminFichier);
		if (!resultat){
			resultat = SettingsFile.write(cle[0], new WDChaine(cle[1]), WDObjet.NULL, cheminFichier);
		}
		return resultat;
	}
	
	@Override
	public WDEntier[] readPositions(UIElement pColonne){
		String noeud = buildNodeName(pColonne);
		WDEntier[] resultat = new WDEntier[5];
		String lVal = SettingsFile.read(noeud, CONST[16], null, cheminFichier);
		if (lVal != null){
			resultat[0] = new WDEntier(lVal);
		}
		lVal = SettingsFile.read(noeud, CONST[17], null, cheminFichier);
		if (lVal != null){
			resultat[1] = new WDEntier(lVal);
		}
		lVal = SettingsFile.read(noeud, CONST[15], null, cheminFichier);
		if (lVal != null){
			resultat[2] = new WDEntier(lVal);
		}
		lVal = SettingsFile.read(noeud, CONST[14], null, cheminFichier);
		if (lVal != null){
			resultat[3] = new WDEntier(lVal);
		}
		lVal = SettingsFile.read(noeud, CONST[13], null, cheminFichier);
		if (lVal != null){
			resultat[4] = new WDEntier(lVal);
		}
		return resultat;
	}

	@Override
	public String[] splitKey(String pKey){
		String[] resultat = null;
		if (pKey == null){
			pKey = "";
		}
		pKey = pKey.replaceAll(CONST[19], "");
		int index = pKey.lastIndexOf("");
		if (index > -1){
			String clePropre = pKey.substring(index+1, pKey.length());
			resultat = new String[] { pKey.substring(0,index), clePropre };
		}
		else {
			resultat = new String[] { SEP, pKey }; 
		}
		return resultat;
	}
	
	@Override
	public boolean deleteFile(){
		boolean resultat = false;
		File fichier = new File(cheminFichier);
		if (fichier.exists()){
			resultat =  fichier.delete();
		}
		return resultat;
	}
	
	@Override
	public WDEntier[] readSettings(){
		WDEntier[] resultat = new WDEntier[8];
		String lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[0], null, cheminFichier);
		if (lVal != null) {
			String[] tabLignes = lVal.split("");
			if (tabLignes.length >= 2) {
				resultat[0] = new WDEntier(tabLignes[0]);
				resultat[1] = new WDEntier(tabLignes[1]);
			}
		}
		lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[3], null, cheminFichier);
		if (lVal != null) {
			String[] tabCol = lVal.split("");
			if (tabCol.length >= 2) {
				resultat[2] = new WDEntier(tabCol[0]);
				resultat[3] = new WDEntier(tabCol[1]);
			}
		}
		lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[2], null, cheminFichier);
		if (lVal != null) {
			resultat[4] = new WDEntier(lVal);
		}
		
		lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[7], null, cheminFichier);
		if (lVal != null) {
			resultat[5] = new WDEntier(lVal);
		}
		
		lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[9], null, cheminFichier);
		if (lVal != null) {
			resultat[6] = new WDEntier(lVal);
		}
		
		lVal = SettingsFile.read(NOM_NOEUD_GENERAL, CONST[8], null, cheminFichier);
		if (lVal != null) {
			resultat[7] = new WDEntier(lVal);
		}
		
		return resultat;
	}
}
