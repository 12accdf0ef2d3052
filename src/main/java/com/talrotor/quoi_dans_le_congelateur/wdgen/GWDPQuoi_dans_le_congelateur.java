package com.talrotor.quoi_dans_le_congelateur.wdgen;

import com.talrotor.quoi_dans_le_congelateur.R;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Project singleton. It owns the three windows and the nine registered queries, and it is reached
 * through ms_Project.
 */
public class GWDPQuoi_dans_le_congelateur extends WDProjet
{
	/**
	 * This is set once when the class loads and cleared by
	 * GWDPQuoi_dans_le_congelateur_TermineProjet. Any code that reads it after termination gets
	 * null.
	 */
	public static GWDPQuoi_dans_le_congelateur ms_Project;

	public GWDFFEN_Mon_congel mWD_FEN_Mon_congel;

	public GWDFFEN_Login mWD_FEN_Login;

	public GWDFFEN_liste_de_course mWD_FEN_liste_de_course;


	public GWDPQuoi_dans_le_congelateur()
	{
		super();

		// Each window is kept in a field and also registered under its name, so the getters below
		// return the same instance the project registered.
		this.mWD_FEN_Mon_congel = new GWDFFEN_Mon_congel();
		this.ajouterFenetre("FEN_Mon_congel", this.mWD_FEN_Mon_congel);

		this.mWD_FEN_Login = new GWDFFEN_Login();
		this.ajouterFenetre("FEN_Login", this.mWD_FEN_Login);

		this.mWD_FEN_liste_de_course = new GWDFFEN_liste_de_course();
		this.ajouterFenetre("FEN_liste_de_course", this.mWD_FEN_liste_de_course);

		// The queries are registered while the instance is built, so they exist before the static
		// block configures the project.
		this.ajouterRequeteWDR(new GWDRFEN_Mon_congel_1SRequete());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom4());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom3());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom2());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom1());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom5());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom8());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom7());
		this.ajouterRequeteWDR(new GWDRREQ_SansNom6());
	}

	// Création et configuration de l'instance unique du projet
	static
	{
		// The instance must exist before the setters below run. The constructor has already
		// registered the windows and queries at this point.
		GWDPQuoi_dans_le_congelateur.ms_Project = new GWDPQuoi_dans_le_congelateur();
		GWDPQuoi_dans_le_congelateur.ms_Project.setLangueProjet(new int[]{1}, new int[]{0}, 1, false);
		GWDPQuoi_dans_le_congelateur.ms_Project.setNomAnalyseProjet("quoi_dans_le_congelateur");
		GWDPQuoi_dans_le_congelateur.ms_Project.setModeGestionFichier(true);
		GWDPQuoi_dans_le_congelateur.ms_Project.setCreationAutomatiqueFichierDonnees(true);
		GWDPQuoi_dans_le_congelateur.ms_Project.setNomCollectionProcedure(new String[] {});
	}

	/**
	 * Retourne la fenêtre FEN_Mon_congel après avoir vérifié qu'elle est ouverte.<br>
	 */
	public GWDFFEN_Mon_congel getFEN_Mon_congel()
	{
		// Callers get the window only after verifierOuverte has run on it. An instance that exists
		// is not enough.
		this.mWD_FEN_Mon_congel.verifierOuverte();
		return this.mWD_FEN_Mon_congel;
	}

	/**
	 * Retourne la fenêtre FEN_Login après avoir vérifié qu'elle est ouverte.<br>
	 */
	public GWDFFEN_Login getFEN_Login()
	{
		this.mWD_FEN_Login.verifierOuverte();
		return this.mWD_FEN_Login;
	}

	/**
	 * Retourne la fenêtre FEN_liste_de_course après avoir vérifié qu'elle est ouverte.<br>
	 */
	public GWDFFEN_liste_de_course getFEN_liste_de_course()
	{
		this.mWD_FEN_liste_de_course.verifierOuverte();
		return this.mWD_FEN_liste_de_course;
	}




	/**
	 * Retourne la version de l'application.<br>
	 */
	@Override
	public String getVersionApplication()
	{
		return "1.0.1.0";
	}

	/**
	 * Retourne le nom de la société.<br>
	 */
	@Override
	public String getNomSociete()
	{
		return "Société Exemple";
	}

	/**
	 * Retourne le nom utilisé pour le fichier APK de cette application.<br>
	 */
	@Override
	public String getNomAPK()
	{
		return "Quoi dans le congelateur";
	}

	/**
	 * Indique si le projet doit utiliser le mode de fonctionnement ANSI.<br>
	 */
	@Override
	public boolean isModeAnsi()
	{
		return false;
	}

	/**
	 * Indique si l'affectation des tableaux se fait par copie.<br>
	 */
	@Override
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	/**
	 * Indique si l'assistance automatique HFSQL est active.<br>
	 */
	@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	/**
	 * Retourne le package racine de l'application.<br>
	 */
	@Override
	public String getPackageRacine()
	{
		return "com.talrotor.quoi_dans_le_congelateur";
	}

	/**
	 * Retourne la ressource associée à l'icône de l'application.<br>
	 *
	 * @return Identifiant de la ressource.
	 */
	@Override
	public int getIdIconeApplication()
	{
		return R.drawable.i_c_o_n_e________2;
	}

	/**
	 * Retourne l'identifiant de la ressource du nom de l'application.<br>
	 */
	@Override
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}

	/**
	 * Retourne l'identifiant AdMob pour le projet.<br>
	 *
	 * @return L'identifiant sous la forme d'un texte.
	 */
	@Override
	public String getIdentifiantAdMob()
	{
		return "ca-app-pub-0000000000000000/0000000000";
	}

	/**
	 * Retourne la valeur de la propriété de plateforme demandée.<br>
	 *
	 * @param eWDInfoPlateforme Propriété de plateforme demandée
	 * @return La valeur associée à la propriété, 0 si elle n'est pas gérée
	 */
	@Override
	public int getInfoPlateforme(EWDInfoPlateforme eWDInfoPlateforme)
	{
		// Any property that is not listed keeps this 0. That makes HAUTEUR_BARRE_BAS's explicit 0
		// look the same as an unhandled property.
		int nValeur = 0;
		switch(eWDInfoPlateforme)
		{
			case DPI_ECRAN:
				// Reference screen values: 320 by 480 at 160 dpi.
				nValeur = 160;
				break;
			case LARGEUR_ECRAN:
				nValeur = 320;
				break;
			case HAUTEUR_ECRAN:
				nValeur = 480;
				break;
			case HAUTEUR_BARRE_TITRE:
				nValeur = 48;
				break;
			case HAUTEUR_ACTION_BAR:
				nValeur = 48;
				break;
			case HAUTEUR_BARRE_BAS:
				nValeur = 0;
				break;
			case HAUTEUR_BARRE_SYSTEME:
				nValeur = 24;
				break;
		}
		return nValeur;
	}

	/**
	 * Indique si le thème Material Design est actif.<br>
	 */
	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/**
	 * Retourne l'adresse e-mail du développeur de cette application.<br>
	 */
	@Override
	public String getAdresseEmail()
	{
		return "contact@societe-exemple.example";
	}

	/**
	 * Indique si les erreurs liées aux certificats TLS/SSL doivent être ignorées.<br>
	 */
	@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	/**
	 * Indique si unités logiques ou physiques.<br>
	 */
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Déclaration des ressources liées au projet.<br>
	 */
	@Override
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TAB_TOP.PNG?E2_Tabs_1NP", R.drawable.material_design_green_tab_top_18_np1_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TABLE_COLPICT.PNG", R.drawable.material_design_green_table_colpict_17, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_ROLLOVER.PNG", R.drawable.material_design_green_rollover_16, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_PICT_CANCEL_16_5.PNG", R.drawable.material_design_green_pict_cancel_16_5_15, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.material_design_green_combo_14_np3_32_6_42_6_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_CBOX_TABLE.PNG", R.drawable.material_design_green_cbox_table_13, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_MENU2.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_green_btn_menu2_12_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_CANCEL.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_green_btn_cancel_11_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK_PICT.PNG?E2_", R.drawable.material_design_green_break_pict_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK.PNG", R.drawable.material_design_green_break_9, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_PICT_SAVE_16_5.PNG", R.drawable.material_design_green_pict_save_16_5_8, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_green_edt_7_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\QUOI DANS LE CONGELATEUR\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_green_btn_std_6_np3_10_10_10_10_selector, "");
		// The data file and its index are shipped together from raw resources to matching ##BDD##
		// paths. Adding or renaming one without the other leaves the pair inconsistent.
		super.ajouterFichierAssocie("produitspresent.fic", R.raw.produitspresent_5, "##BDD##/produitspresent.fic");
		super.ajouterFichierAssocie("produitspresent.ndx", R.raw.produitspresent_4, "##BDD##/produitspresent.ndx");
	}

	static void GWDPQuoi_dans_le_congelateur_InitProjet(String[] sCmdSup)
	{
		// sCmdSup is passed through unchanged. The launcher always supplies null.
		GWDPQuoi_dans_le_congelateur.ms_Project.initialiserProjet("Quoi dans le congelateur","Application Android",sCmdSup);
	}

	/**
	 * Terminaison du projet.<br>
	 * Libère l'instance du projet.<br>
	 */
	protected static void GWDPQuoi_dans_le_congelateur_TermineProjet()
	{
		// After this, init must run again before run, because run dereferences ms_Project.
		GWDPQuoi_dans_le_congelateur.ms_Project = null;
	}


	/**
	 * Entry point. init must run before run, because run relies on ms_Project being initialised.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			GWDPQuoi_dans_le_congelateur.GWDPQuoi_dans_le_congelateur_InitProjet(null);
		}

		@Override
		public void run()
		{
			GWDPQuoi_dans_le_congelateur.ms_Project.lancerProjet();
		}
	}


}
