/*
 * Saves field values in Android SharedPreferences, looked up on each call by the project's APK
 * name, with node and key joined by getSeparator() into one preference key. Node names are
 * lower-cased KeyEncoder encodings, cached on the control with storage type 0. A field write
 * stores QUID and checksum beside the value, and readNamedValue returns the value only when both
 * match. Layout writes do nothing here, and layout reads and readEntier return null.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.date.KeyEncoder;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NestedField;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Set;
import java.util.StringTokenizer;

public class SharedPreferencesStorage extends BaseStorage {

	/**
	 * Index 0 is the checksum key, 1 the QUID key, 2 the default value key, and 3 a pattern that
	 * splitKey strips.
	 */
	private static final String[] CONST = { decode(xor("")), decode(xor("")),
			decode(xor("")), decode(xor("")) };

	// Déchiffre une chaîne par XOR avec une clé tournante de 5 valeurs
	private static String decode(char[] pData) {
		int i;
		for (i = 0; pData.length > i; ++i) {
			pData[i] ^= i % 5 == 1 ? 0x52 : i % 5 == 0 ? 0x35 : i % 5 == 2 ? 0x58
					: i % 5 == 3 ? 0x1b : 0x7c;
		}
		return new String(pData).intern();
	}
	
	/**
	 * Only a one-character input is changed before decode runs.
	 */
	private static char[] xor(String pData){
		char[] data = pData.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0x7c;
		}
		return data;
	}	

	/**
	 * The argument is not used; the preferences come from the current project on each call.
	 */
	public SharedPreferencesStorage(String pNomApplication){
		
	}
	
	/**
	 * Looked up on every call. Each caller skips its work when this returns null.
	 */
	private final SharedPreferences getPreferences() {
		WDProjet projet = WDProjet.getInstance();
		String nomAPK = projet.getNomAPK();
		return WDAppManager.getSharedPreferences(nomAPK);
	}
	
	@Override
	public WDEntier readEntier(PersistentField pChamp){
		return null;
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
			sb.append(getLabel(pControle));
		} else if (pControle.isChamp()) {
			sb.append(pControle.getFenetreMere().getNom());
			sb.append(buildPath("", (NestedField) pControle, ""));
			sb.append("").append(pControle.getNom());
		}

		String lMd5 = KeyEncoder.encode(sb.toString()).toLowerCase();
		pControle.setNomNoeudPersistance(lMd5, getStorageType());
		return lMd5;
	}

	@Override
	public String readString(String pKey) {
		String[] cleSplit = splitKey(pKey);
		String resultat = null;
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			resultat = prefs.getString(cleSplit[0] + getSeparator() + cleSplit[1],null);
		}
		return resultat;
	}

	@Override
	public void writeValue(PersistentField pChamp, String pValue) {
		this.writeNamedValue(pChamp, CONST[2], pValue);
	}

	@Override
	public void writeNamedValue(PersistentField pChamp, String pKey, String pValue) {
		String cle = pChamp.getNomNoeudPersistance();
		if (cle.equals("") || pChamp.getTypeSupportPersistance() != getStorageType()) {
			cle = buildNodeName((UIElement) pChamp);
			pChamp.setNomNoeudPersistance(cle, getStorageType());
		}
		
		if (pValue == null) {
			pValue = "";
		}
		
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(cle+ getSeparator() + pKey, pValue);
			editor.putLong(cle+ getSeparator() + CONST[1], pChamp.getQUID());
			editor.putString(cle+ getSeparator() + CONST[0], pChamp.getChecksum());
			editor.commit();
		}
	}
	
	@Override
	public void writeFields(String pNoeudLargeColonne, String pKeyLargeColonne, String pValLargeColonne, String pKeyApparenceTri, String pCheckSum) {
		// Unsupported
	}

	@Override
	public void writeDetails(String pNoeudLargeColonne, String pTabLigne, String pMinLig, String pMaxLig, String pTabCol ,String pMinCol, String pMaxCol, String pCheckSum, boolean pTabEquiv) {
		// Unsupported
	}

	@Override
	public void writeFlags(String pNoeudLargeColonne, String pCle, boolean pVal, boolean pValTableLigne, boolean pValCol, boolean pValTailleTab) {
		// Unsupported
	}

	@Override
	public void writeString(String pKey, String pValue) {
		String[] cleSplit = splitKey(pKey);
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(cleSplit[0] + getSeparator() + cleSplit[1], pValue);
			editor.commit();
		}
	}

	@Override
	public WDEntier[] readWindowState(WDFenetre pFenetre){
		return null;
	}
	
	@Override
	public int getStorageType() {
		return 0;
	}

	@Override
	public String readValue(PersistentField pChamp) {
		return this.readNamedValue(pChamp, CONST[2]);
	}

	@Override
	public String readNamedValue(PersistentField pChamp, String pKey) {
		String resultat = null;
		String noeud = buildNodeName((UIElement) pChamp);
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			long idChamp = prefs.getLong(noeud + getSeparator() + CONST[1], 0);
			String checkSumChamp = prefs.getString(noeud + getSeparator() + CONST[0], "");
			if (idChamp == pChamp.getQUID() && checkSumChamp.equals(pChamp.getChecksum())) {
				resultat = prefs.getString(noeud + getSeparator() + pKey, null);
			}
		}
		return resultat;
	}

	@Override
	public boolean deleteKey(String pKeyNamedValue) {
		String[] cle = splitKey(pKeyNamedValue);
		boolean resultat = false;
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			String cleFinal = cle[0] + getSeparator() + cle[1];
			if (prefs.contains(cleFinal)){
				editor.remove(cleFinal);
				resultat  = true;
			}
			else {
				resultat = false;
				Set<String> valeurs = prefs.getAll().keySet();
				for (String key : valeurs) {
					if (key.startsWith(cle[0]) && key.lastIndexOf(getSeparator()) == cle[0].length()){
						editor.remove(key);
						resultat = true;
					}
				}
			}	
			if (resultat){
				editor.commit();
			}
		}
		return resultat;
	}

	@Override
	public WDEntier[] readPositions(UIElement pColonne){
		return null;
	}
	
    @Override
	public String[] splitKey(String pKey) {
		String[] resultat = null;
		if (pKey == null) {
			pKey = "";
		}
		pKey = pKey.replaceAll(CONST[3], "");
		StringTokenizer tk = new StringTokenizer(pKey, "");
		StringBuffer noeud = new StringBuffer("");
		String cle = "";
		while (tk.hasMoreElements()) {
			String token = tk.nextToken();
			// countTokens() counts the tokens still left after the one just taken, so zero marks
			// the final token.
			if (tk.countTokens() != 0) {
				if (!noeud.equals("")){
					noeud.append("");
				}
				noeud.append(token);
			} else {
				cle = token;
			}
		}
		
		resultat = new String[] { KeyEncoder.encode(noeud.toString()).toLowerCase(),
				KeyEncoder.encode(cle).toLowerCase() };
		return resultat; 
	}
	
    @Override
	public boolean deleteFile(){
    	boolean resultat = false;
		SharedPreferences prefs = getPreferences();
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
			resultat = true;
		}
    	return resultat;
	}

    @Override
	public WDEntier[] readSettings(){
    	return null;
	}

}
