/*
 * Project window as a UI element that is open exactly while an activity is attached to it. ouvrir
 * attaches the activity, builds a vertical LinearLayout container, has the AgencementManager
 * update its layout selection for the screen, then calls creerChamps to fill the container;
 * detacher clears both references when that same activity is destroyed. Listeners added with
 * ajouterEcouteurActivite are told once when the activity finishes. The window is also the
 * AgencementHost of its manager, giving it the screen size, display unit and selected index.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.ui.activite.EcouteurActivite;
import fr.pcsoft.wdjava.ui.champs.agencement.AgencementHost;
import fr.pcsoft.wdjava.ui.champs.agencement.AgencementManager;
import fr.pcsoft.wdjava.ui.champs.agencement.AgencementOption;
import fr.pcsoft.wdjava.ui.display.DisplayUnits;

import java.util.ArrayList;
import java.util.List;

/**
 * Fenêtre du projet. Elle est ouverte tant qu'une activité la montre. Ses agencements (un par
 * taille ou orientation d'écran) sont choisis pour l'écran quand elle s'ouvre.
 */
public class WDFenetre extends UIElement implements AgencementHost
{
	private String m_sNom = null;
	private ActiviteFenetre m_activite = null;
	private LinearLayout m_conteneur = null;
	/**
	 * Built with this window as its host; its selection is refreshed on every ouvrir.
	 */
	private final AgencementManager m_gestAgencement = new AgencementManager(this);
	/**
	 * Listeners of the activity end; emptied every time finActivite runs.
	 */
	private final List<EcouteurActivite> m_ecouteursActivite = new ArrayList<EcouteurActivite>();

	public WDFenetre()
	{
		// A window has no parent element.
		super(null);
	}

	public void setNom(String sNom)
	{
		m_sNom = sNom;
	}

	@Override
	public String getNom()
	{
		return m_sNom;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	/**
	 * Somme de contrôle de la description de la fenêtre, donnée par le code généré : une valeur
	 * mémorisée pour la fenêtre ou ses champs ne se relit qu'avec la même.
	 */
	public String getChecksum()
	{
		return "";
	}

	public boolean isOuverte()
	{
		// Open means an activity is attached; only detacher sets it back to null.
		return m_activite != null;
	}

	/**
	 * Vérifie que la fenêtre est ouverte : sinon, une erreur est remontée à l'appelant.
	 */
	public void verifierOuverte()
	{
		if(!isOuverte())
		{
			// The message uses m_sNom, which stays null until setNom is called.
			throw new WDException("La fenêtre " + m_sNom + " n'est pas ouverte.");
		}
	}

	/**
	 * Ouvre la fenêtre dans l'activité et retourne la vue qui la montre.
	 */
	public View ouvrir(ActiviteFenetre activite)
	{
		// Stored first, so that isOuverte is true and getDisplaySize can read the activity during
		// the steps below.
		m_activite = activite;
		m_conteneur = new LinearLayout(activite);
		m_conteneur.setOrientation(LinearLayout.VERTICAL);
		// The layout is selected before the fields are created, so creerChamps already sees the
		// index from getIndexAgencement.
		m_gestAgencement.updateSelection();
		creerChamps(activite, m_conteneur);
		return m_conteneur;
	}

	/**
	 * Crée les champs de la fenêtre dans son conteneur.
	 */
	protected void creerChamps(Context contexte, LinearLayout conteneur)
	{
	}

	/**
	 * Ferme la fenêtre : son activité se termine et la fenêtre d'en dessous revient.
	 */
	public void fermer()
	{
		// Throws WDException when no activity is attached, before m_activite would be used.
		verifierOuverte();
		// Only finishes the activity; the references are cleared later, by detacher, when that
		// activity is destroyed.
		m_activite.finish();
	}

	public void ajouterEcouteurActivite(EcouteurActivite ecouteur)
	{
		m_ecouteursActivite.add(ecouteur);
	}

	/**
	 * Appelé quand l'activité qui montre la fenêtre se termine : ses écouteurs en sont prévenus, une fois.
	 */
	public void finActivite()
	{
		// Copy then clear before notifying: a listener that registers again during onFinActivite
		// does not touch the list being walked, and each listener is called once.
		List<EcouteurActivite> ecouteurs = new ArrayList<EcouteurActivite>(m_ecouteursActivite);
		m_ecouteursActivite.clear();
		for(EcouteurActivite ecouteur : ecouteurs)
		{
			ecouteur.onFinActivite();
		}
	}

	/**
	 * Appelé quand l'activité qui montre la fenêtre est détruite.
	 */
	public void detacher(ActiviteFenetre activite)
	{
		// Only the activity currently shown detaches the window; a call from an older activity,
		// destroyed after a new ouvrir, leaves the new attachment alone.
		if(m_activite == activite)
		{
			m_activite = null;
			m_conteneur = null;
		}
	}

	public View getCompConteneur()
	{
		return m_conteneur;
	}

	/**
	 * Une fenêtre montrée par son activité occupe tout l'écran.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return getNom();
	}

	@Override
	public int getDisplayUnit()
	{
		// Logical units when the project asks for them, else pixels; DisplayUnits.toPixels does
		// the conversion.
		return WDProjet.getInstance().isUniteAffichageLogique() ? DisplayUnits.UNITE_LOGIQUE : DisplayUnits.UNITE_PIXEL;
	}

	@Override
	public AgencementManager getAgencementManager()
	{
		return m_gestAgencement;
	}

	@Override
	public int getAgencementComparisonFlags()
	{
		return 0;
	}

	@Override
	public int getIndexAgencement()
	{
		// Index chosen by the last updateSelection, which ouvrir runs.
		return m_gestAgencement.getSelectedIndex();
	}

	/**
	 * Taille de l'écran où s'ouvre la fenêtre, en pixels.
	 */
	@Override
	public void getDisplaySize(Point out_screenResolution)
	{
		// Needs the window open, since it reads the metrics of the attached activity; the size is
		// the whole screen, as isMaximisee states.
		DisplayMetrics ecran = m_activite.getResources().getDisplayMetrics();
		out_screenResolution.set(ecran.widthPixels, ecran.heightPixels);
	}

	/**
	 * Appelée quand l'agencement choisi change ; la fenêtre générée y place ses champs.
	 */
	@Override
	public void onAgencementChanged(AgencementOption previous, AgencementOption referenceAgencement, int indexOfSelectedModule)
	{
	}
}
