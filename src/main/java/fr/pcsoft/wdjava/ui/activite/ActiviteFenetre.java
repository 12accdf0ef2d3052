/*
 * Activity that shows one window of the project, or starts the application when its intent has no
 * window name. In that case it runs the launcher and finishes at once, so m_fenetre stays null and
 * finish and onDestroy skip the window. Otherwise it opens the named window as its content,
 * applies the transition from the intent, and on destruction lets the project check for
 * application end before detaching the window. onResume and onDestroy keep ActivityTracker
 * pointing at the foreground activity.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.transition.TransitionAnimations;

/**
 * Activité qui montre une fenêtre du projet. Démarrée sans nom de fenêtre (lancement de
 * l'application), elle crée le lanceur que le manifeste nomme (méta-donnée "lanceur"), appelle
 * init() puis run(), et laisse la place à la première fenêtre.
 */
public class ActiviteFenetre extends Activity
{
	public static final String EXTRA_FENETRE = "fenetre";
	public static final String META_LANCEUR = "lanceur";
	public static final String EXTRA_TRANSITION = "transition";

	private WDFenetre m_fenetre = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		String sNomFenetre = getIntent().getStringExtra(EXTRA_FENETRE);
		// Set before anything else, including the launch path, because both paths use WDProjet.
		WDProjet.setContexte(getApplicationContext());
		if(sNomFenetre == null)
		{
			super.onCreate(savedInstanceState);
			lancer();
			finish();
			return;
		}
		WDProjet projet = WDProjet.getInstance();
		// The theme is set before super.onCreate so that the activity's views are created with it.
		setTheme(projet.isActiveThemeMaterialDesign() ? android.R.style.Theme_Material_Light_DarkActionBar : android.R.style.Theme_Holo_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setTitle(projet.getIdNomApplication());
		getActionBar().setIcon(projet.getIdIconeApplication());
		m_fenetre = projet.getFenetre(sNomFenetre);
		setContentView(m_fenetre.ouvrir(this));
		// Without the extra, the default transition is used.
		TransitionAnimations.applyActivityTransition(this, getIntent().getIntExtra(EXTRA_TRANSITION, TransitionAnimations.TRANSITION_DEFAULT));
	}

	@Override
	public void finish()
	{
		// The window hears of the end only after the activity has been asked to finish, and only
		// when it has a window.
		super.finish();
		if(m_fenetre != null)
		{
			m_fenetre.finActivite();
		}
	}

	private void lancer()
	{
		try
		{
			String sLanceur = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString(META_LANCEUR);
			// The named class needs a no-argument constructor and must extend WDAbstractLanceur;
			// init always runs before run.
			WDAbstractLanceur lanceur = (WDAbstractLanceur) Class.forName(sLanceur).getDeclaredConstructor().newInstance();
			lanceur.init();
			lanceur.run();
		}
		catch(ReflectiveOperationException | PackageManager.NameNotFoundException e)
		{
			// A missing class, constructor or component becomes an unchecked WDException.
			throw new WDException("Lancement impossible", e);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityTracker.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		ActivityTracker.retirer(this);
		if(m_fenetre != null)
		{
			// The end-of-application check runs while the window is still attached to this
			// activity.
			WDProjet.getInstance().checkFinApplication(m_fenetre);
			m_fenetre.detacher(this);
		}
		super.onDestroy();
	}

	public Activity getActivite()
	{
		return this;
	}

	public WDFenetre getFenetre()
	{
		return m_fenetre;
	}
}
