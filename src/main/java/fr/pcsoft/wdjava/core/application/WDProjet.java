/*
 * Runtime project. The concrete subclass's constructor makes itself the instance, setContexte
 * supplies the Android context, initialiserProjet copies the associated resources and opens the HF
 * analysis, and lancerProjet opens the first registered window. Windows are kept by name in
 * registration order and queries by logical name. ouvrirFenetre starts an ActiviteFenetre that
 * carries the window name, and checkFinApplication warns the listeners once no other window is
 * open. Every method that touches ms_contexte needs setContexte to have run first.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fr.pcsoft.wdjava.core.date.IoUtils;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.transition.TransitionAnimations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Projet : il garde le paramétrage donné par le projet généré, ses fenêtres et ses requêtes
 * enregistrées sous leur nom, et ses fichiers associés.
 */
public abstract class WDProjet
{
	/**
	 * Chemin du répertoire des bases de données dans la destination d'un fichier associé.
	 */
	public static final String REPERTOIRE_BDD = "##BDD##";

	/**
	 * The last WDProjet constructed; each new one replaces it, so getInstance returns the most
	 * recent.
	 */
	private static WDProjet ms_instance = null;
	/**
	 * Shared by the static helpers here and by WDAppManager; null until setContexte runs.
	 */
	private static Context ms_contexte = null;

	/**
	 * Insertion order is kept, which lancerProjet relies on to find the first window registered;
	 * registering a name again replaces the window but keeps its first position.
	 */
	private final LinkedHashMap<String, WDFenetre> m_fenetres = new LinkedHashMap<String, WDFenetre>();
	/**
	 * Keyed by getNomLogique; a second query with the same logical name replaces the first.
	 */
	private final HashMap<String, WDDescRequeteWDR> m_requetes = new HashMap<String, WDDescRequeteWDR>();
	/**
	 * Each entry is {name, raw resource id as Integer, destination}, in declaration order;
	 * initialiserProjet empties and refills the list.
	 */
	private final List<Object[]> m_fichiersAssocies = new ArrayList<Object[]>();

	private int[] m_tabLangues = null;
	private int[] m_tabLanguesSecours = null;
	/**
	 * Returned by getLangueCourante; 0 until setLangueProjet runs.
	 */
	private int m_nLangueDefaut = 0;
	private boolean m_bLangueSysteme = false;
	private String m_sNomAnalyse = null;
	private boolean m_bModeGestionFichier = false;
	private boolean m_bCreationAutomatiqueFichierDonnees = false;
	private String[] m_tabNomCollectionProcedure = new String[0];
	private String m_sNomApplication = null;
	private final List<ApplicationListener> m_ecouteurs = new ArrayList<ApplicationListener>();
	private LocalService m_serviceLocal = null;

	public WDProjet()
	{
		ms_instance = this;
	}

	public static WDProjet getInstance()
	{
		return ms_instance;
	}

	/**
	 * Contexte de l'application, donné par l'activité qui lance le projet.
	 */
	public static void setContexte(Context contexte)
	{
		ms_contexte = contexte;
	}

	public static Context getContexte()
	{
		return ms_contexte;
	}

	public void ajouterFenetre(String sNom, WDFenetre fenetre)
	{
		// The window gets its name before being stored, so it knows the key it is found under.
		fenetre.setNom(sNom);
		m_fenetres.put(sNom, fenetre);
	}

	public WDFenetre getFenetre(String sNom)
	{
		WDFenetre fenetre = m_fenetres.get(sNom);
		if(fenetre == null)
		{
			// An unknown name throws instead of returning null, unlike getRequete; ouvrirFenetre
			// relies on this to fail before any activity starts.
			throw new WDException("Fenêtre inconnue : " + sNom);
		}
		return fenetre;
	}

	/**
	 * Enregistre une requête sous son nom logique ; son arbre est construit et gardé.
	 */
	public void ajouterRequeteWDR(WDDescRequeteWDR requete)
	{
		try
		{
			// Building the tree parses the query now, so invalid SQL fails at registration as a
			// WDException carrying the cause, and such a query is never stored.
			requete.getArbre();
		}
		catch(WDInvalidSQLException e)
		{
			throw new WDException(e.getMessage(), e);
		}
		m_requetes.put(requete.getNomLogique(), requete);
	}

	public WDDescRequeteWDR getRequete(String sNomLogique)
	{
		return m_requetes.get(sNomLogique);
	}

	public void setLangueProjet(int[] tabLangues, int[] tabLanguesSecours, int nLangueDefaut, boolean bLangueSysteme)
	{
		m_tabLangues = tabLangues;
		m_tabLanguesSecours = tabLanguesSecours;
		m_nLangueDefaut = nLangueDefaut;
		m_bLangueSysteme = bLangueSysteme;
	}

	public void setNomAnalyseProjet(String sNomAnalyse)
	{
		m_sNomAnalyse = sNomAnalyse;
	}

	public void setModeGestionFichier(boolean bModeGestionFichier)
	{
		m_bModeGestionFichier = bModeGestionFichier;
	}

	public void setCreationAutomatiqueFichierDonnees(boolean bCreationAutomatique)
	{
		m_bCreationAutomatiqueFichierDonnees = bCreationAutomatique;
	}

	public void setNomCollectionProcedure(String[] tabNomCollection)
	{
		m_tabNomCollectionProcedure = tabNomCollection;
	}

	public int getLangueCourante()
	{
		return m_nLangueDefaut;
	}

	/**
	 * Noms des jours de la semaine donnés par le projet, null : ceux de la langue.
	 */
	public String getJourSemaine()
	{
		return null;
	}

	/**
	 * Noms des mois donnés par le projet, null : ceux de la langue.
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	public String getFormatMasqueDate()
	{
		return "";
	}

	public String getFormatMasqueHeure()
	{
		return "";
	}

	/**
	 * Masque d'une durée relative du type donné, null : celui de la langue.
	 */
	public String getFormatMasqueDureeRelative(int nType)
	{
		return null;
	}

	public boolean isFrameworkUS()
	{
		return false;
	}

	public String getCharset()
	{
		return java.nio.charset.Charset.defaultCharset().name();
	}

	/**
	 * Titre du prochain dialogue, null : aucun.
	 */
	public String getTitreSuivant()
	{
		return null;
	}

	public String getNomApplication()
	{
		return m_sNomApplication;
	}

	/**
	 * Répertoire des bases de données de l'application (##BDD##).
	 */
	public File getRepertoireBDD()
	{
		// getDatabasePath names a file inside the databases directory; its parent is that
		// directory, created if it does not exist yet.
		File repertoire = ms_contexte.getDatabasePath(REPERTOIRE_BDD).getParentFile();
		repertoire.mkdirs();
		return repertoire;
	}

	/**
	 * Répertoire d'exécution de l'application : ses fichiers privés.
	 */
	public String getRepertoireExecution()
	{
		return ms_contexte.getFilesDir().getPath();
	}

	/**
	 * Vrai si l'appareil est au moins à ce niveau d'API.
	 */
	public boolean isVersionCompatible(int nVersion)
	{
		// For example, isVersionCompatible(AndroidVersion.MARSHMALLOW.getNumero()) is true on API
		// 23 and later, false on older devices.
		return Build.VERSION.SDK_INT >= nVersion;
	}

	/**
	 * Déclare un fichier associé : une ressource copiée à sa destination au lancement.
	 * Une destination vide laisse la ressource où elle est.
	 */
	protected void ajouterFichierAssocie(String sNom, int nIdRessource, String sDestination)
	{
		m_fichiersAssocies.add(new Object[] {sNom, nIdRessource, sDestination});
	}

	/**
	 * Ressource du fichier associé dont le nom (sans ses options) se termine ainsi, 0 sinon.
	 */
	public int getIdFichierAssocie(String sFinNom)
	{
		for(Object[] fichier : m_fichiersAssocies)
		{
			// Everything from the first '?' is dropped before the suffix test: an entry named
			// "base.fic?opt" matches "base.fic" or "fic"; the first matching entry wins.
			if(((String) fichier[0]).split("\\?")[0].endsWith(sFinNom))
			{
				return (Integer) fichier[1];
			}
		}
		return 0;
	}

	/**
	 * Subclass hook that calls ajouterFichierAssocie for each associated file; the base declares
	 * none.
	 */
	protected void declarerRessources()
	{
	}

	/**
	 * Initialise le projet : ses ressources sont déclarées, les fichiers associés copiés à
	 * leur destination quand ils n'y sont pas encore, puis son analyse et ses fichiers de
	 * données ouverts dans une session HF.
	 */
	public void initialiserProjet(String sNomApplication, String sTypeApplication, String[] tabCmdSup)
	{
		m_sNomApplication = sNomApplication;
		// Emptied first so a second call does not declare and copy every file twice.
		m_fichiersAssocies.clear();
		declarerRessources();
		File repertoireBDD = getRepertoireBDD();
		for(Object[] fichier : m_fichiersAssocies)
		{
			String sDestination = (String) fichier[2];
			if(!sDestination.isEmpty())
			{
				// "##BDD##" in the destination becomes the databases directory path, so
				// "##BDD##/stock.fic" lands in that directory.
				copierRessource((Integer) fichier[1], new File(sDestination.replace(REPERTOIRE_BDD, repertoireBDD.getPath())));
			}
		}
		if(m_sNomAnalyse != null)
		{
			// Opened only when setNomAnalyseProjet gave a name, with the flag that lets data files
			// be created automatically.
			WDHF_Manager.ouvrirAnalyse(m_sNomAnalyse, repertoireBDD, m_bCreationAutomatiqueFichierDonnees);
		}
	}

	private static void copierRessource(int nIdRessource, File destination)
	{
		// A file already present is never overwritten, so its data survive later launches.
		if(destination.exists())
		{
			return;
		}
		// Both streams are closed by try-with-resources; an IOException becomes a WDException
		// naming the destination.
		try(InputStream in = ms_contexte.getResources().openRawResource(nIdRessource); OutputStream out = new FileOutputStream(destination))
		{
			IoUtils.copy(in, out);
		}
		catch(IOException e)
		{
			throw new WDException("Copie impossible : " + destination, e);
		}
	}

	/**
	 * Lance le projet : la première fenêtre enregistrée s'ouvre.
	 */
	public void lancerProjet()
	{
		// Needs at least one registered window: with none, next() throws NoSuchElementException.
		ouvrirFenetre(m_fenetres.keySet().iterator().next());
	}

	/**
	 * Ouvre la fenêtre enregistrée sous ce nom, dans une activité qui la montre.
	 */
	public void ouvrirFenetre(String sNom)
	{
		ouvrirFenetre(sNom, TransitionAnimations.TRANSITION_DEFAULT);
	}

	/**
	 * Ouvre la fenêtre avec cette transition (voir {@link TransitionAnimations}).
	 */
	public void ouvrirFenetre(String sNom, int nTransition)
	{
		// Called only to check the name, so an unknown window throws before the intent is built.
		getFenetre(sNom);
		Intent intent = new Intent(ms_contexte, ActiviteFenetre.class);
		// The activity receives only the window name and the transition code.
		intent.putExtra(ActiviteFenetre.EXTRA_FENETRE, sNom);
		intent.putExtra(ActiviteFenetre.EXTRA_TRANSITION, nTransition);
		// Required by Android when starting an activity from a context that is not an Activity, as
		// the application context can be.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ms_contexte.startActivity(intent);
	}

	public void ajouterEcouteur(ApplicationListener ecouteur)
	{
		m_ecouteurs.add(ecouteur);
	}

	/**
	 * Vérifie si l'application se termine : quand plus aucune fenêtre n'est ouverte (celle qui se
	 * ferme mise à part), le projet se ferme et ses écouteurs en sont prévenus.
	 */
	public void checkFinApplication(WDFenetre fenetreFermee)
	{
		// The closing window is skipped whatever isOuverte reports for it. Example: with A closing
		// and B still open, the method returns; once B is closed too, every listener's
		// onFermetureProjet runs.
		for(WDFenetre fenetre : m_fenetres.values())
		{
			if(fenetre != fenetreFermee && fenetre.isOuverte())
			{
				return;
			}
		}
		for(ApplicationListener ecouteur : m_ecouteurs)
		{
			ecouteur.onFermetureProjet();
		}
	}

	/**
	 * Service local du projet, créé à la demande.
	 */
	public LocalService getServiceLocal(boolean bCreer)
	{
		// Created on the first call with bCreer true; with bCreer false the result stays null
		// until then.
		if(m_serviceLocal == null && bCreer)
		{
			m_serviceLocal = new LocalService();
		}
		return m_serviceLocal;
	}

	/**
	 * Identity, build options and platform metrics that each concrete project subclass supplies.
	 */
	public abstract String getVersionApplication();

	public abstract String getNomSociete();

	public abstract String getNomAPK();

	public abstract boolean isModeAnsi();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract int getIdNomApplication();

	public abstract String getIdentifiantAdMob();

	public abstract int getInfoPlateforme(EWDInfoPlateforme eWDInfoPlateforme);

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract String getAdresseEmail();

	public abstract boolean isIgnoreErreurCertificatHTTPS();

	public abstract boolean isUniteAffichageLogique();
}
