// Stand-in for the native data engine behind HFSession (outside code that can't be had).
// The work that this app's jobs reach is done for real with Android's SQLite: each data file is a
// SQLite database at the file's path, described by the analysis (a plain resource,
// analyse/<name>.txt), and a query runs from its SQL text with its {Name#n} parameters bound.
// Every other engine call is declared native and, with no library loaded, answers as a missing
// native does (UnsatisfiedLinkError).
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.session.HFException;
import fr.pcsoft.wdjava.database.hf.session.HFIndex;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WDHF
{
	/** Error codes: a data file that is missing, any other error. */
	public static final int ERREUR_FICHIER_ABSENT = 70018;
	public static final int ERREUR_AUTRE = 99;

	private static final Pattern PARAMETRE = Pattern.compile("\\{(\\w+)#\\d+\\}");
	private static long ms_nDerniereSession = 0;

	private final long m_nSessionId;
	private SQLiteDatabase m_bdd = null;
	private File m_repertoire = null;
	/** Files of the analysis: their items as {name, type, "auto" or ""}. */
	private final Map<String, List<String[]>> m_analyse = new LinkedHashMap<String, List<String[]>>();
	private final Map<String, Long> m_handles = new HashMap<String, Long>();
	private final Map<Long, Source> m_sources = new HashMap<Long, Source>();
	/** Item handles: the source and the item's name. */
	private final Map<Long, Object[]> m_rubriques = new HashMap<Long, Object[]>();
	private long m_nDernierHandle = 0;
	private int m_nErreur = 0;
	private String m_sErreur = "";

	/** A data file or a query: its items, the rows read, the current one and the values given. */
	private static class Source
	{
		final String m_sNom;
		String[] m_tabColonnes = new String[0];
		List<String[]> m_lignes = new ArrayList<String[]>();
		boolean m_bRequete = false;
		int m_nPosition = -1;
		boolean m_bTrouve = false;
		boolean m_bEnDehors = true;
		final Map<String, String> m_valeurs = new HashMap<String, String>();

		Source(String sNom)
		{
			m_sNom = sNom;
		}

		String getValeur(String sRubrique)
		{
			int nColonne = Arrays.asList(m_tabColonnes).indexOf(sRubrique);
			boolean bLigne = m_nPosition >= 0 && m_nPosition < m_lignes.size();
			return nColonne < 0 || !bLigne ? "" : m_lignes.get(m_nPosition)[nColonne];
		}
	}

	public WDHF()
	{
		m_nSessionId = ++ms_nDerniereSession;
	}

	public long getSessionId()
	{
		return m_nSessionId;
	}

	public Object duplicate() throws HFException, WDJNIException
	{
		return new WDHF();
	}

	// Session and handles

	public long getFileHandle(String sNom)
	{
		Long nHandle = m_handles.get(sNom);
		if(nHandle == null)
		{
			nHandle = ++m_nDernierHandle;
			m_handles.put(sNom, nHandle);
			Source source = new Source(sNom);
			List<String[]> rubriques = m_analyse.get(sNom);
			if(rubriques != null)
			{
				source.m_tabColonnes = new String[rubriques.size()];
				for(int i = 0; i < rubriques.size(); i++)
				{
					source.m_tabColonnes[i] = rubriques.get(i)[0];
				}
			}
			m_sources.put(nHandle, source);
		}
		return nHandle;
	}

	public long jniGetIdRubriqueHF(long nSession, long nHandle, String sRubrique)
	{
		long nRubrique = ++m_nDernierHandle;
		m_rubriques.put(nRubrique, new Object[] {m_sources.get(nHandle), sRubrique});
		return nRubrique;
	}

	public void releaseFieldHandles(long[] tabHandles)
	{
		for(long nHandle : tabHandles)
		{
			m_rubriques.remove(nHandle);
		}
	}

	public void releaseFileHandles(long[] tabHandles)
	{
		for(long nHandle : tabHandles)
		{
			m_handles.remove(m_sources.remove(nHandle).m_sNom);
		}
	}

	public void release()
	{
		if(m_bdd != null)
		{
			m_bdd.close();
			m_bdd = null;
		}
	}

	// Item values of the current record

	public String getString(long nRubrique)
	{
		Object[] rubrique = m_rubriques.get(nRubrique);
		return ((Source) rubrique[0]).getValeur((String) rubrique[1]);
	}

	public WDObjet jniHRecupereRubrique(long nSession, long nHandle, int nType, String sRubrique)
	{
		return new WDChaine(m_sources.get(nHandle).getValeur(sRubrique));
	}

	/**
	 * Unlike the engine, where this sets the item of the current record, the value here is only
	 * kept as text so that a later query can bind it to a {Name#n} parameter. It never reaches a
	 * record, and the call always gives true.
	 */
	public boolean jniHVersRubrique(long nSession, long nHandle, int nOption, String sRubrique, WDObjet valeur)
	{
		m_sources.get(nHandle).m_valeurs.put(sRubrique, valeur.toString());
		return true;
	}

	// Reading

	public boolean jniHLitPremier(long nSession, long nHandle, long nRubrique, int nOption)
	{
		return lire(charger(m_sources.get(nHandle)), 0);
	}

	public boolean jniHLitDernier(long nSession, long nHandle, long nRubrique, int nOption)
	{
		Source source = charger(m_sources.get(nHandle));
		return lire(source, source.m_lignes.size() - 1);
	}

	/**
	 * This step does not read the file again. It moves over the rows kept by the last first or
	 * last read, record count or query, so records written since then are not seen. Before any
	 * such read the list is empty, and the call only sets the out-of-file state and gives false.
	 */
	public boolean jniHLitSuivant(long nSession, long nHandle, long nRubrique, int nOption)
	{
		Source source = m_sources.get(nHandle);
		return lire(source, source.m_nPosition + 1);
	}

	public boolean jniHLitPrecedent(long nSession, long nHandle, long nRubrique, int nOption)
	{
		Source source = m_sources.get(nHandle);
		return lire(source, source.m_nPosition - 1);
	}

	private static boolean lire(Source source, int nPosition)
	{
		source.m_bEnDehors = nPosition < 0 || nPosition >= source.m_lignes.size();
		source.m_nPosition = source.m_bEnDehors ? (nPosition < 0 ? -1 : source.m_lignes.size()) : nPosition;
		source.m_bTrouve = !source.m_bEnDehors;
		return source.m_bTrouve;
	}

	/** A data file is read again from its database; a query keeps the rows of its execution. */
	private Source charger(Source source)
	{
		if(!source.m_bRequete)
		{
			String sColonnes = "\"" + String.join("\", \"", source.m_tabColonnes) + "\"";
			source.m_lignes = lignes(m_bdd.rawQuery("SELECT " + sColonnes + " FROM \"" + source.m_sNom + "\" ORDER BY rowid", null));
		}
		return source;
	}

	private static List<String[]> lignes(Cursor curseur)
	{
		List<String[]> lignes = new ArrayList<String[]>();
		try
		{
			while(curseur.moveToNext())
			{
				String[] ligne = new String[curseur.getColumnCount()];
				for(int i = 0; i < ligne.length; i++)
				{
					ligne[i] = curseur.isNull(i) ? "" : curseur.getString(i);
				}
				lignes.add(ligne);
			}
		}
		finally
		{
			curseur.close();
		}
		return lignes;
	}

	public boolean jniGetHTrouve(long nSession, long nHandle)
	{
		return m_sources.get(nHandle).m_bTrouve;
	}

	public boolean jniGetHEnDehors(long nSession, long nHandle)
	{
		return m_sources.get(nHandle).m_bEnDehors;
	}

	public long jniHNbEnr(long nSession, long nHandle, int nOption)
	{
		return charger(m_sources.get(nHandle)).m_lignes.size();
	}

	public String jniHListeRubrique(long nSession, long nHandle, String sFichier, String sConnexion, int nOption)
	{
		return String.join("\r\n", m_sources.get(nHandle).m_tabColonnes);
	}

	// Analysis and files

	public boolean jniHOuvreAnalyse(long nSession, String sAnalyse, String sRepertoire, String sBase, String sConnexion, String sAcces)
	{
		m_analyse.clear();
		InputStream flux = WDHF.class.getResourceAsStream("/analyse/" + sAnalyse + ".txt");
		if(flux == null)
		{
			return erreur(ERREUR_FICHIER_ABSENT, "Analysis " + sAnalyse + " not found");
		}
		try(BufferedReader lecteur = new BufferedReader(new InputStreamReader(flux, StandardCharsets.UTF_8)))
		{
			for(String sLigne = lecteur.readLine(); sLigne != null; sLigne = lecteur.readLine())
			{
				if(sLigne.startsWith("#") || !sLigne.contains(":"))
				{
					continue;
				}
				List<String[]> rubriques = new ArrayList<String[]>();
				for(String sRubrique : sLigne.substring(sLigne.indexOf(':') + 1).split(","))
				{
					rubriques.add(Arrays.copyOf(sRubrique.trim().split(" "), 3));
				}
				m_analyse.put(sLigne.substring(0, sLigne.indexOf(':')).trim(), rubriques);
			}
		}
		catch(IOException e)
		{
			return erreur(ERREUR_AUTRE, e.getMessage());
		}
		release();
		m_repertoire = new File(sRepertoire);
		m_bdd = SQLiteDatabase.create(null);
		return erreur(0, "");
	}

	public String jniHListeFichier(long nSession, String sAnalyse, int nOption)
	{
		return String.join("\r\n", m_analyse.keySet());
	}

	public boolean jniHOuvre(long nSession, long nHandle, String sFichier, int nOption)
	{
		return attacher(sFichier, false);
	}

	public boolean jniHCreationSiInexistant(long nSession, long nHandle, String sFichier, String sAutorisation, String sJeton, int nAction)
	{
		return attacher(sFichier, true);
	}

	/**
	 * The data file is a SQLite database at its path, attached under the file's name, so the
	 * queries' SQL finds its table. A missing table is created from the analysis if bCreer.
	 */
	private boolean attacher(String sFichier, boolean bCreer)
	{
		List<String[]> rubriques = m_analyse.get(sFichier);
		if(rubriques == null)
		{
			return erreur(ERREUR_FICHIER_ABSENT, "File " + sFichier + " is not in the analysis");
		}
		try
		{
			if(lignes(m_bdd.rawQuery("SELECT name FROM pragma_database_list WHERE name = ?", new String[] {sFichier})).isEmpty())
			{
				m_bdd.execSQL("ATTACH DATABASE ? AS \"" + sFichier + "\"", new Object[] {new File(m_repertoire, sFichier + ".fic").getPath()});
			}
			if(bCreer)
			{
				StringBuilder sColonnes = new StringBuilder();
				for(String[] rubrique : rubriques)
				{
					sColonnes.append(sColonnes.length() == 0 ? "" : ", ").append('"').append(rubrique[0]).append("\" ")
						.append("auto".equals(rubrique[2]) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "2".equals(rubrique[1]) ? "TEXT" : "NUMERIC");
				}
				m_bdd.execSQL("CREATE TABLE IF NOT EXISTS \"" + sFichier + "\".\"" + sFichier + "\" (" + sColonnes + ")");
			}
			else if(lignes(m_bdd.rawQuery("SELECT name FROM \"" + sFichier + "\".sqlite_master WHERE name = ?", new String[] {sFichier})).isEmpty())
			{
				return erreur(ERREUR_FICHIER_ABSENT, "File " + sFichier + " does not exist");
			}
		}
		catch(RuntimeException e)
		{
			return erreur(ERREUR_AUTRE, e.getMessage());
		}
		return erreur(0, "");
	}

	// Queries

	/**
	 * Runs a query from its SQL text: each {Name#n} is bound to the value given to the query's
	 * item Name. A SELECT keeps its rows for reading.
	 */
	public boolean jniHExecuteRequeteSQL(long nSession, long nHandle, long nConnexion, int nOption, String sSQL)
	{
		Source source = m_sources.get(nHandle);
		List<String> valeurs = new ArrayList<String>();
		Matcher parametre = PARAMETRE.matcher(sSQL);
		StringBuffer sRequete = new StringBuffer();
		while(parametre.find())
		{
			valeurs.add(source.m_valeurs.get(parametre.group(1)));
			parametre.appendReplacement(sRequete, "?");
		}
		parametre.appendTail(sRequete);
		String sLiee = sRequete.toString().trim();
		try
		{
			source.m_bRequete = true;
			source.m_lignes = new ArrayList<String[]>();
			source.m_tabColonnes = new String[0];
			if(sLiee.regionMatches(true, 0, "SELECT", 0, 6))
			{
				Cursor curseur = m_bdd.rawQuery(sLiee, valeurs.toArray(new String[0]));
				source.m_tabColonnes = curseur.getColumnNames();
				source.m_lignes = lignes(curseur);
			}
			else
			{
				m_bdd.execSQL(sLiee, valeurs.toArray());
			}
		}
		catch(RuntimeException e)
		{
			return erreur(ERREUR_AUTRE, e.getMessage());
		}
		lire(source, -1);
		return erreur(0, "");
	}

	// Error state

	private boolean erreur(int nErreur, String sErreur)
	{
		m_nErreur = nErreur;
		m_sErreur = sErreur;
		return nErreur == 0;
	}

	public int jniHErreur(long nSession, int nOption)
	{
		return m_nErreur;
	}

	public String jniHErreurInfo(long nSession, int nInfo)
	{
		return m_sErreur;
	}

	// Engine calls that no job of this app reaches: the missing native answers.

	// Session / handle plumbing (non-JNI helpers)
	public native long getNbEnrWhileFilling(long p0, long p1);
	public native Object getObject(String p0, String p1);
	public native boolean isCanGiveNbEnrWhileFilling(long p0, long p1);
	public native boolean isNbEnrNeedParse(long p0, long p1, long p2);
	public native long jniGetIdConnexionHF(long p0, String p1);
	public native void jniLibererIdConnexion(long p0, long p1);
	public native HFIndex[] loadIndexes(long p0);
	public native void releaseFile(long p0);
	public native long tableVirtualMove(long p0, long p1, long p2, long p3, int p4);

	// Field-buffer accessors (read/write one field value by handle)
	public native boolean getBoolean(long p0);
	public native byte getByte(long p0);
	public native double getDouble(long p0);
	public native float getFloat(long p0);
	public native int getInt(long p0);
	public native long getLong(long p0);
	public native short getShort(long p0);
	public native String getText(long p0);
	public native WDObjet jniHRecupereRubrique(long p0, long p1, int p2, int p3);
	public native boolean jniIsNull(long p0, long p1, long p2);
	public native void jniSetValeurNull(long p0, long p1, long p2);
	public native void setBinary(long p0, byte[] p1);
	public native void setBoolean(long p0, boolean p1);
	public native void setByte(long p0, byte p1);
	public native void setDouble(long p0, double p1);
	public native void setFloat(long p0, float p1);
	public native void setInt(long p0, int p1);
	public native void setLong(long p0, long p1);
	public native void setShort(long p0, short p1);
	public native void setString(long p0, String p1);

	// Record navigation / read / position
	public native boolean jniGetNouvelEnregistrement(long p0, long p1);
	public native boolean jniHAnnuleRecherche(long p0, long p1, long p2);
	public native boolean jniHAvance(long p0, long p1, long p2, long p3, int p4);
	public native boolean jniHChangeCle(long p0, long p1, long p2, int p3);
	public native int jniHCompareRubrique(long p0, long p1, long p2, WDObjet p3, WDObjet p4);
	public native String jniHConstruitValCle(long p0, long p1, long p2, String[] p3);
	public native String jniHDateEnreg(long p0, long p1, long p2);
	public native boolean jniHDernier(long p0, long p1, long p2, int p3);
	public native String jniHEnregistrementVersJSON(long p0, long p1, String p2);
	public native String jniHEnregistrementVersXML(long p0, long p1, String p2, int p3);
	public native int jniHEtat(long p0, long p1, long p2);
	public native boolean jniHLiberePosition(long p0, int p1);
	public native boolean jniHLit(long p0, long p1, long p2, int p3);
	public native boolean jniHLitRechercheDernier(long p0, long p1, long p2, String p3, int p4);
	public native boolean jniHLitRechercheDernierBin(long p0, long p1, long p2, byte[] p3, int p4);
	public native boolean jniHLitRecherchePremier(long p0, long p1, long p2, String p3, int p4);
	public native boolean jniHLitRecherchePremierBin(long p0, long p1, long p2, byte[] p3, int p4);
	public native long jniHNumEnr(long p0, long p1);
	public native int jniHPositionCourante(long p0, long p1, long p2, int p3);
	public native boolean jniHPositionne(long p0, long p1, long p2, int p3, int p4);
	public native boolean jniHPrecedent(long p0, long p1, long p2, int p3);
	public native boolean jniHPremier(long p0, long p1, long p2, int p3);
	public native boolean jniHRaye(long p0, long p1, long p2, int p3);
	public native boolean jniHRaz(long p0, long p1, long p2);
	public native boolean jniHRazTous(long p0, long p1);
	public native boolean jniHRechercheDernier(long p0, long p1, long p2, String p3, int p4);
	public native boolean jniHRechercheDernierBin(long p0, long p1, long p2, byte[] p3, int p4);
	public native boolean jniHRecherchePremier(long p0, long p1, long p2, String p3, int p4);
	public native boolean jniHRecherchePremierBin(long p0, long p1, long p2, byte[] p3, int p4);
	public native boolean jniHRecule(long p0, long p1, long p2, long p3, int p4);
	public native boolean jniHRetourPosition(long p0, long p1, int p2, int p3);
	public native int jniHSauvePosition(long p0, long p1, long p2);
	public native boolean jniHSuivant(long p0, long p1, long p2, int p3);
	public native boolean jniHVersRubrique(long p0, long p1, int p2, WDObjet p3);
	public native boolean jniHVersRubrique(long p0, long p1, int p2, int p3, WDObjet p4);

	// Record write / memo
	public native boolean jniHAjoute(long p0, long p1, int p2);
	public native boolean jniHAttacheMemo(long p0, long p1, long p2, String p3, int p4, String p5);
	public native boolean jniHEcrit(long p0, long p1, long p2, int p3);
	public native int jniHGereMemo(long p0, long p1, long p2, int p3);
	public native String jniHInfoMemo(long p0, long p1, long p2);
	public native boolean jniHLibere(long p0, long p1);
	public native boolean jniHModifie(long p0, long p1, int p2);
	public native boolean jniHModifie(long p0, long p1, long p2, int p3);
	public native boolean jniHSupprime(long p0, long p1, long p2, int p3);
	public native boolean jniHSupprimeTout(long p0, long p1);

	// Locking / access modes
	public native boolean jniHBloqueFichier(long p0, long p1, int p2);
	public native boolean jniHBloqueNumEnr(long p0, long p1, long p2, int p3);
	public native boolean jniHDebloqueFichier(long p0, long p1);
	public native boolean jniHDebloqueNumEnr(long p0, long p1, long p2);
	public native String jniHInfoBlocage(long p0, long p1, long p2);
	public native String jniHInfoBlocageConnexion(long p0, long p1, String p2, long p3);
	public native int jniHMode(long p0, long p1, int p2, int p3);
	public native int jniHModeTous(long p0, int p1, int p2);

	// Filters
	public native boolean jniHActiveFiltre(long p0, long p1);
	public native boolean jniHDesactiveFiltre(long p0, long p1);
	public native String jniHFiltreBinBin(long p0, long p1, long p2, byte[] p3, byte[] p4, String p5);
	public native String jniHFiltreBinString(long p0, long p1, long p2, byte[] p3, String p4, String p5);
	public native String jniHFiltreCommencePar(long p0, long p1, long p2, String[] p3);
	public native String jniHFiltreCommenceParBin(long p0, long p1, long p2, byte[] p3);
	public native String jniHFiltreComprisEntre(long p0, long p1, long p2, WDObjet[] p3);
	public native String jniHFiltreIdentique(long p0, long p1, long p2, String[] p3);
	public native String jniHFiltreIdentiqueBin(long p0, long p1, long p2, byte[] p3);
	public native String jniHFiltreStringBin(long p0, long p1, long p2, String p3, byte[] p4, String p5);
	public native String jniHFiltreStringString(long p0, long p1, long p2, String p3, String p4, String p5);

	// Query execution (HF queries, stored procedures)
	public native boolean jniHAnnuleDeclaration(long p0, long p1);
	public native WDObjet jniHExecuteProcedure(long p0, long p1, String p2, WDObjet[] p3);
	public native boolean jniHExecuteRequete(long p0, long p1, long p2, int p3, String[] p4);
	public native boolean jniHMiseAJourRequete(long p0, long p1, String p2, boolean p3);
	public native boolean jniHSupprimeRequete(long p0, long p1, String p2);

	// Legacy SQL* functions (SQLExec/SQLConnecte/SQLLitCol ...)
	public native int jniSQLAvance(long p0, String p1);
	public native String jniSQLBase(long p0);
	public native String jniSQLCol(long p0, String p1, int p2);
	public native String jniSQLColonne(long p0, String p1, boolean p2);
	public native String jniSQLColonneTable(long p0, int p1, String p2, boolean p3);
	public native int jniSQLConnecte(long p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7);
	public native int jniSQLConnexion(long p0);
	public native void jniSQLDeconnecte(long p0);
	public native void jniSQLDernier(long p0, String p1);
	public native int jniSQLEnCours(long p0);
	public native boolean jniSQLEnDehors(long p0);
	public native String jniSQLErreur(long p0);
	public native int jniSQLExec(long p0, String p1, String p2);
	public native void jniSQLFerme(long p0, String p1);
	public native void jniSQLInfoGene(long p0, String p1);
	public native String jniSQLListeTables(long p0, boolean p1, boolean p2);
	public native String jniSQLLitCol(long p0, String p1, int p2);
	public native byte[] jniSQLLitMemo(long p0, String p1, int p2);
	public native String jniSQLLitMemoTexte(long p0, String p1, int p2);
	public native String jniSQLMesErreur(long p0);
	public native void jniSQLModifie(long p0, String p1, int p2, String p3);
	public native int jniSQLNbCol(long p0);
	public native int jniSQLNbLig(long p0);
	public native void jniSQLPositionne(long p0, String p1, int p2);
	public native void jniSQLPrecedent(long p0, String p1);
	public native void jniSQLPremier(long p0, String p1, int p2);
	public native boolean jniSQLRecupEnCours(long p0);
	public native int jniSQLRequete(long p0);
	public native void jniSQLSuivant(long p0, String p1);
	public native String[] jniSQLTitreCol(long p0);
	public native boolean jniSQLTransaction(long p0, int p1);
	public native boolean jniSQLTransactionSurConnexion(long p0, int p1, String p2);

	// Analysis / file / connection management & structure
	public native String jniGetLangue(long p0, long p1, long p2);
	public native String jniGetLangueDecrit(long p0, long p1, long p2);
	public native String jniGetNomPhysique(long p0, long p1);
	public native long jniGetPropFichierLong(long p0, long p1, int p2);
	public native String jniGetPropFichierString(long p0, long p1, int p2);
	public native boolean jniGetPropRubriqueBoolean(long p0, long p1, long p2, int p3);
	public native long jniGetPropRubriqueLong(long p0, long p1, long p2, int p3);
	public native String jniGetPropRubriqueString(long p0, long p1, long p2, int p3);
	public native boolean jniHAlias(long p0, long p1, String p2);
	public native boolean jniHAliasTous(long p0);
	public native boolean jniHAnnuleAlias(long p0, String p1);
	public native boolean jniHChangeConnexion(long p0, long p1, long p2);
	public native boolean jniHChangeConnexionTous(long p0, long p1);
	public native boolean jniHChangeMotDePasse(long p0, long p1, String p2);
	public native boolean jniHChangeNom(long p0, long p1, String p2);
	public native boolean jniHChangeRep(long p0, long p1, String p2);
	public native boolean jniHChangeRepSQL(long p0, String p1, String p2);
	public native boolean jniHChangeRepTous(long p0, String p1);
	public native boolean jniHCopieFichier(long p0, long p1, String p2, long p3, String p4, int p5, WDJaugeJNI p6, String p7);
	public native boolean jniHCreation(long p0, long p1, String p2, String p3, String p4, int p5);
	public native String jniHDbg(long p0, long p1, int p2, String p3);
	public native byte[] jniHDeclareExterneClassic(long p0, String p1, String p2, String p3);
	public native byte[] jniHDeclareExterneCS(long p0, String p1, String p2, long p3);
	public native boolean jniHDecritConnexion(long p0, String p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9);
	public native boolean jniHFerme(long p0, long p1);
	public native boolean jniHFermeConnexion(long p0, long p1);
	public native boolean jniHFichierExiste(long p0, long p1);
	public native boolean jniHFichierExiste(long p0, long p1, String p2);
	public native void jniHForceEcriture(long p0, long p1);
	public native void jniHForceEcritureTous(long p0);
	public native String[] jniHFTListeMot(long p0, long p1, String p2);
	public native int jniHGereCache(long p0, int p1, long p2, long p3, int p4);
	public native boolean jniHGereDoublon(long p0, long p1, long p2, boolean p3);
	public native boolean jniHGereIntegrite(long p0, String p1, long p2, int p3, boolean p4);
	public native String jniHInfoAnalyse(long p0, String p1, String p2);
	public native WDObjet jniHInfoFichier(long p0, long p1, String p2, int p3);
	public native WDObjet jniHInfoFichier(long p0, long p1, int p2);
	public native String jniHInfoProprieteFichier(long p0, long p1, String p2, String p3, String p4);
	public native String jniHInfoRubrique(long p0, long p1, int p2);
	public native String jniHInfoRubrique(long p0, long p1, long p2);
	public native String jniHListeCle(long p0, long p1, String p2, String p3, int p4);
	public native String jniHListeFichier(long p0, String p1, String p2, int p3);
	public native String jniHListeFichier(long p0, long p1, int p2);
	public native String jniHListeIndexFullText(long p0, long p1, String p2, String p3, int p4);
	public native String jniHListeLiaison(long p0, long p1, String p2, String p3, int p4);
	public native String jniHListeLiaison(long p0, long p1, long p2, int p3);
	public native String jniHListeMotVide(long p0, long p1, String p2, String p3, String p4);
	public native String jniHListeSynonyme(long p0, long p1, String p2, String p3, String p4);
	public native boolean jniHModifieProprieteFichier(long p0, long p1, String p2, String p3, String p4, String p5);
	public native boolean jniHModifieStructure(long p0, long p1, int p2, String p3, String p4);
	public native boolean jniHModifieStructureTous(long p0, int p1, String p2, String p3);
	public native boolean jniHOuvreConnexion(long p0, long p1);
	public native boolean jniHOuvreNouvelleConnexion(long p0, long p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9);
	public native boolean jniHPasse(long p0, String p1, String p2);
	public native boolean jniHPasseSQL(long p0, String p1, String p2);
	public native boolean jniHPasseTous(long p0, String p1);
	public native int jniHReindexationEnCours(long p0, long p1, WDJaugeJNI p2);
	public native boolean jniHReindexe(long p0, long p1, int p2, WDJaugeJNI p3, int p4);
	public native int jniHSecurite(long p0, long p1, int p2);
	public native boolean jniHSubstRep(long p0, String p1, String p2);
	public native boolean jniHSupprimeFichier(long p0, long p1, String p2, int p3);
	public native boolean jniHSupprimeRepertoire(long p0, long p1, String p2);
	public native int jniHVerifieIndex(long p0, long p1, long p2, WDJaugeJNI p3);
	public native int jniHVerifieStruture(long p0, long p1, int p2);
	public native int jniHVerifieStrutureTous(long p0, int p1);
	public native boolean jniHVersFichier(long p0, long p1, String p2);
	public native int jniHVersion(long p0, long p1);

	// Transactions
	public native boolean jniHGereTransaction(long p0, long p1, boolean p2);
	public native boolean jniHGereTransactionTous(long p0, boolean p1);
	public native boolean jniHTransactionAnnule(long p0, String p1);
	public native boolean jniHTransactionAnnuleSurConnexion(long p0, long p1);
	public native boolean jniHTransactionDebut(long p0, String p1, String p2);
	public native boolean jniHTransactionDebutSurConnexion(long p0, long p1, String p2, String p3);
	public native boolean jniHTransactionFin(long p0);
	public native boolean jniHTransactionFinSurConnexion(long p0, long p1);
	public native boolean jniHTransactionInterrompue(long p0, String p1);
	public native boolean jniHTransactionIsolation(long p0, long p1, int p2);
	public native boolean jniHTransactionLibere(long p0, long p1);
	public native boolean jniHTransactionLibereEnreg(long p0, long p1, long p2);
	public native String jniHTransactionListe(long p0, long p1);

	// Error state
	public native boolean jniHErreurBlocage(long p0);
	public native boolean jniHErreurDoublon(long p0);
	public native boolean jniHErreurIntegrite(long p0);
	public native boolean jniHErreurMotDePasse(long p0);
	public native boolean jniIsErreurFatale(long p0);

	// Statistics
	public native boolean jniHStatCalcule(long p0, long p1, long p2, int p3);
	public native String jniHStatDate(long p0, long p1, long p2);
	public native String jniHStatHeure(long p0, long p1, long p2);
	public native long jniHStatNbDoublon(long p0, long p1, long p2);
	public native long jniHStatNbEnr(long p0, long p1, long p2);
	public native long jniHStatNbEnrIntervalle(long p0, long p1, long p2, WDObjet p3, WDObjet p4);
	public native long jniHStatNbEnrIntervalle(long p0, long p1, long p2, WDObjet[] p3, WDObjet[] p4);

	// Import / export
	public native boolean jniHExporteJSON(long p0, long p1, String p2, String p3, int p4, WDJaugeJNI p5);
	public native boolean jniHExporteXML(long p0, long p1, String p2, String p3, int p4, WDJaugeJNI p5);
	public native boolean jniHImporteJSON(long p0, long p1, String p2, String p3, String p4, int p5, WDJaugeJNI p6);
	public native boolean jniHImporteTexte(long p0, long p1, String p2, String p3, String p4, int p5, WDJaugeJNI p6);

	// HF state variables / client settings
	public native WDObjet jniGetVariableHF(long p0, int p1);
	public native int jniHPriorite(long p0, long p1);
	public native int jniHPriorite(long p0, long p1, int p2);
	public native boolean jniHPrioriteClient(long p0, long p1, int p2);
	public native boolean jniHRazClient(long p0);
	public native boolean jniHReconnecte(long p0);
	public native boolean jniHSimuleReseau(long p0, long p1);
	public native boolean jniHSimuleReseau(long p0, long p1, int p2);
	public native String[] jniSetHClient(long p0, String[] p1);
	public native void jniSetVariableHF(long p0, int p1, WDObjet p2);

	// Client/Server administration: users, groups, rights, server, triggers, backups, tasks, parameters, databases
	public native boolean jniHActiveTriggerServeur(long p0, String p1, String p2);
	public native boolean jniHActiveTriggerServeur(long p0, long p1, String p2, String p3);
	public native boolean jniHAjouteGroupe(long p0, long p1);
	public native boolean jniHAjouteUtilisateur(long p0, long p1);
	public native boolean jniHAnnuleSauvegarde(long p0, long p1, int p2);
	public native WDObjet jniHChargeParametre(long p0, long p1, String p2, WDObjet p3);
	public native boolean jniHCreeTriggerServeur(long p0, String p1);
	public native boolean jniHDeconnecteClient(long p0, long p1, String p2, int p3);
	public native boolean jniHDecritTriggerServeur(long p0, String p1, String p2, int p3, String p4, String p5);
	public native boolean jniHDecritTriggerServeur(long p0, long p1, String p2, String p3, int p4, String p5, String p6);
	public native boolean jniHDesactiveTriggerServeur(long p0, String p1, String p2);
	public native boolean jniHDesactiveTriggerServeur(long p0, long p1, String p2, String p3);
	public native boolean jniHDetruitTriggerServeur(long p0, String p1, String p2);
	public native boolean jniHDetruitTriggerServeur(long p0, long p1, String p2, String p3);
	public native boolean jniHDupliqueBaseDeDonnees(long p0, long p1, String p2, WDJaugeJNI p3);
	public native boolean jniHEnvoieMessageVersClient(long p0, long p1, String p2, int p3);
	public native boolean jniHFinInterditAccesBaseDeDonnees(long p0, long p1, String p2);
	public native String jniHGereServeur(long p0, long p1, int p2);
	public native String jniHGereServeur(long p0, long p1, int p2, WDObjet p3);
	public native String jniHInfoDroitBaseDeDonnees(long p0, long p1, String p2, String p3, String p4, int p5);
	public native String jniHInfoDroitFichier(long p0, long p1, String p2, String p3, String p4, String p5, int p6);
	public native String jniHInfoDroitServeur(long p0, long p1, String p2, String p3, int p4);
	public native String jniHInfoDroitVue(long p0, long p1, String p2, String p3, String p4, String p5, int p6);
	public native boolean jniHInfoGroupe(long p0, long p1, String p2);
	public native String jniHInfoProprieteBaseDeDonnees(long p0, long p1, String p2, String p3);
	public native String jniHInfoProprieteServeur(long p0, long p1, String p2);
	public native String jniHInfoSauvegarde(long p0, long p1, int p2);
	public native String jniHInfoServeur(long p0, long p1, int p2);
	public native boolean jniHInfoUtilisateur(long p0, long p1, String p2);
	public native boolean jniHInterditAccesBaseDeDonnees(long p0, long p1, String p2);
	public native String jniHListeBaseDeDonnees(long p0, long p1, int p2);
	public native String jniHListeElementStocke(long p0, long p1, int p2);
	public native String jniHListeGroupe(long p0, long p1);
	public native String jniHListeParametre(long p0, long p1);
	public native String jniHListeServeur(long p0, String p1, int p2);
	public native String jniHListeTache(long p0, long p1);
	public native String jniHListeTriggerServeur(long p0, long p1, String p2);
	public native String jniHListeUtilisateur(long p0, long p1);
	public native String jniHListeUtilisateurConnecte(long p0, long p1, String p2, String p3);
	public native boolean jniHMaintenanceServeur(long p0, long p1, String p2);
	public native boolean jniHMiseAJourCollection(long p0, long p1, String p2, boolean p3);
	public native boolean jniHModifieDroitBaseDeDonnees(long p0, long p1, String p2, String p3, String p4, String p5);
	public native boolean jniHModifieDroitFichier(long p0, long p1, String p2, String p3, String p4, String p5, String p6);
	public native boolean jniHModifieDroitServeur(long p0, long p1, String p2, String p3, String p4);
	public native boolean jniHModifieDroitVue(long p0, long p1, String p2, String p3, String p4, String p5, String p6);
	public native boolean jniHModifieGroupe(long p0, long p1, String p2);
	public native boolean jniHModifieProprieteBaseDeDonnees(long p0, long p1, String p2, String p3, String p4);
	public native boolean jniHModifieProprieteServeur(long p0, long p1, String p2, String p3);
	public native boolean jniHModifieUtilisateur(long p0, long p1, String p2);
	public native boolean jniHRAZGroupe(long p0);
	public native boolean jniHRazUtilisateur(long p0);
	public native boolean jniHRecupereSauvegarde(long p0, long p1, String p2, String p3, WDJaugeJNI p4);
	public native boolean jniHRecupereSauvegarde(long p0, long p1, int p2, String p3, WDJaugeJNI p4);
	public native boolean jniHRestaureSauvegarde(long p0, long p1, String p2, String p3, String p4, WDJaugeJNI p5);
	public native boolean jniHRestaureSauvegarde(long p0, long p1, String p2, String p3, WDJaugeJNI p4);
	public native boolean jniHRestaureSauvegarde(long p0, long p1, String p2, WDJaugeJNI p3);
	public native boolean jniHRestaureSauvegarde(long p0, long p1, int p2, String p3, String p4, WDJaugeJNI p5);
	public native boolean jniHRestaureSauvegarde(long p0, long p1, int p2, WDJaugeJNI p3);
	public native int jniHSauvegarde(long p0, long p1, String p2, String p3, boolean p4, String p5, WDJaugeJNI p6);
	public native boolean jniHSauveParametre(long p0, long p1, String p2, WDObjet p3);
	public native boolean jniHSupprimeBaseDeDonnees(long p0, long p1, String p2, int p3);
	public native boolean jniHSupprimeCollection(long p0, long p1, String p2);
	public native boolean jniHSupprimeGroupe(long p0, long p1, String p2);
	public native boolean jniHSupprimeParametre(long p0, long p1, String p2);
	public native boolean jniHSupprimeSauvegarde(long p0, long p1, int p2);
	public native boolean jniHSupprimeTache(long p0, long p1, int p2);
	public native boolean jniHSupprimeUtilisateur(long p0, long p1, String p2);
}
