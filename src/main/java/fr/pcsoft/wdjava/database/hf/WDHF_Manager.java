/*
 * Wraps the single static HF session shared by the whole runtime. ouvrirAnalyse creates that
 * session, and every other method reads ms_session, so ouvrirAnalyse must run first. Each engine
 * call goes through appeler, which routes HF errors to WDErreurManager and native errors to
 * handleJniError. Inside that wrapper, verifier turns a false engine status into an HFException.
 * TableInfo gets a registered handle from executerRequete or getFichier, then uses lire to pull
 * records one by one and getNbEnr to count them.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.session.HFConnectionManager;
import fr.pcsoft.wdjava.database.hf.session.HFException;
import fr.pcsoft.wdjava.database.hf.session.HFField;
import fr.pcsoft.wdjava.database.hf.session.HFResult;
import fr.pcsoft.wdjava.database.hf.session.HFSession;
import fr.pcsoft.wdjava.database.hf.session.HFSessionApi;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Couche HF du runtime : la session HF du projet, l'ouverture de son analyse et de ses fichiers,
 * l'exécution des requêtes enregistrées et la lecture de leurs enregistrements.
 */
public class WDHF_Manager
{
	/**
	 * Matches a parameter written as {Name#n} in the SQL text: group 1 is the field name and group
	 * 2 the zero-based index into the values passed to executerRequete.
	 */
	private static final Pattern PARAMETRE = Pattern.compile("\\{(\\w+)#(\\d+)\\}");

	private static HFSessionApi ms_session = null;

	public static HFSessionApi getSession()
	{
		return ms_session;
	}

	/**
	 * Ouvre une nouvelle session sur l'analyse, puis chacun de ses fichiers dans le répertoire
	 * donné : un fichier absent est créé si la création automatique est active.
	 */
	public static void ouvrirAnalyse(String sNomAnalyse, File repertoire, boolean bCreationAutomatique)
	{
		appeler(() -> {
			// A previous session is closed before it is replaced, so reopening switches to the new
			// analysis.
			if(ms_session != null)
			{
				ms_session.close();
			}
			ms_session = new HFSession(new HFConnectionManager());
			verifier(ms_session.openAnalysis(sNomAnalyse, repertoire.getPath(), null, null, null));
			// The engine returns the file names separated by CRLF. Each one is created or opened
			// in turn, and the first failure stops the loop through verifier.
			for(String sFichier : ms_session.listFiles(sNomAnalyse, 0).split("\r\n"))
			{
				long lHandle = ms_session.getHandleByName(sFichier);
				verifier(bCreationAutomatique ? ms_session.createIfAbsent(lHandle, sFichier, null, null, 0) : ms_session.openFile(lHandle, sFichier, 0));
			}
			return null;
		});
	}

	/**
	 * Exécute la requête enregistrée sous ce nom logique : chaque paramètre {Nom#n} de son code
	 * SQL reçoit la n-ième valeur donnée. Retourne le handle de la requête, prêt à être lu.
	 */
	public static long executerRequete(String sNomLogique, Object... tabParametres)
	{
		return appeler(() -> {
			WDDescRequeteWDR requete = WDProjet.getInstance().getRequete(sNomLogique);
			if(requete == null)
			{
				throw new HFException("Requête inconnue : " + sNomLogique);
			}
			long lHandle = ms_session.getHandleByName(sNomLogique);
			Matcher parametre = PARAMETRE.matcher(requete.getCodeSQLOriginal());
			while(parametre.find())
			{
				// Example: with SQL containing {Client#1} and the values ("A", "B"), the Client
				// field receives "B" as a string. Each n must be below the number of values given.
				Object valeur = tabParametres[Integer.parseInt(parametre.group(2))];
				ms_session.moveToFieldName(lHandle, 0, parametre.group(1), new WDChaine(String.valueOf(valeur)));
			}
			// Parameters are bound before the unchanged SQL text is executed, and the fields are
			// then registered so the handle can be read.
			verifier(ms_session.executeSqlQuery(lHandle, 0, requete.getCodeSQLOriginal()));
			return enregistrerRubriques(sNomLogique);
		});
	}

	/**
	 * Retourne le handle d'un fichier de données, prêt à être lu.
	 */
	public static long getFichier(String sNomFichier)
	{
		return appeler(() -> enregistrerRubriques(sNomFichier));
	}

	private static long enregistrerRubriques(String sNom) throws HFException, WDJNIException
	{
		long lHandle = ms_session.getHandleByName(sNom);
		String[] tabRubriques = getRubriques(lHandle);
		HFField[] champs = new HFField[tabRubriques.length];
		for(int i = 0; i < champs.length; i++)
		{
			// Each field keeps its position i, which matches the order of values in a record; its
			// type is left at 0.
			champs[i] = new HFField(tabRubriques[i], 0, i);
		}
		return ms_session.registerHandles(sNom, champs);
	}

	/**
	 * Noms des rubriques d'un fichier ou d'une requête, dans leur ordre.
	 */
	public static String[] getRubriques(long lHandle)
	{
		return appeler(() -> ms_session.listFields(lHandle, null, null, 0).split("\r\n"));
	}

	/**
	 * Lit le premier enregistrement (ou le suivant) : retourne ses valeurs dans l'ordre des
	 * rubriques, null en dehors.
	 */
	public static Object[] lire(long lHandle, boolean bPremier)
	{
		// bPremier true reads the first record and false reads the next one. TableInfo.getLigne
		// passes true only while its cache is empty.
		HFResult resultat = appeler(() -> bPremier ? ms_session.fetchFirstOrLast(true, lHandle, 0, 0) : ms_session.readNextOrPrevious(true, lHandle, 0, 0));
		return resultat.isFound() ? resultat.getValues() : null;
	}

	/**
	 * Valeur d'une rubrique de l'enregistrement lu, par son nom.
	 */
	public static String getValeur(long lHandle, String sRubrique)
	{
		return appeler(() -> ms_session.recoverField(lHandle, 0, sRubrique).toString());
	}

	/**
	 * Nombre d'enregistrements d'un fichier ou du résultat d'une requête.
	 */
	public static long getNbEnr(long lHandle)
	{
		return appeler(() -> ms_session.getRecordCount(lHandle, 0));
	}

	/**
	 * Appel à la session HF : une erreur HF ou une erreur d'appel au moteur est remontée à
	 * l'appelant.
	 */
	private static <T> T appeler(AppelHF<T> appel)
	{
		try
		{
			return appel.appeler();
		}
		catch(HFException e)
		{
			WDErreurManager.handleError(e);
		}
		catch(WDJNIException e)
		{
			handleJniError(e, ms_session);
		}
		// Reached only when WDErreurManager.handleError returns, in which case the caller gets
		// null.
		return null;
	}

	private interface AppelHF<T>
	{
		T appeler() throws HFException, WDJNIException;
	}

	/**
	 * Un compte rendu faux du moteur devient une erreur HF, avec le message du moteur.
	 */
	private static void verifier(boolean bOK) throws HFException, WDJNIException
	{
		if(!bOK)
		{
			// The message combines getErrorInfo and getError of the session, read right after the
			// failing call.
			throw new HFException(ms_session.getErrorInfo(0) + " (" + ms_session.getError(0) + ")");
		}
	}

	/**
	 * Erreur d'appel au moteur natif : elle est journalisée et remontée à l'appelant.
	 */
	public static void handleJniError(WDJNIException e, HFSessionApi session)
	{
		DebugLog.logError(e.getMessage(), e);
		throw new WDException(e.getMessage(), e);
	}
}
