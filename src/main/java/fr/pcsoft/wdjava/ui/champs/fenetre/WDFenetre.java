package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;

/**
 * Fenêtre du projet. Elle est ouverte tant qu'une activité la montre.
 */
public class WDFenetre extends UIElement
{
	private String m_sNom = null;
	private ActiviteFenetre m_activite = null;
	private LinearLayout m_conteneur = null;

	public WDFenetre()
	{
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
		return m_activite != null;
	}

	/**
	 * Vérifie que la fenêtre est ouverte : sinon, une erreur est remontée à l'appelant.
	 */
	public void verifierOuverte()
	{
		if(!isOuverte())
		{
			throw new WDException("La fenêtre " + m_sNom + " n'est pas ouverte.");
		}
	}

	/**
	 * Ouvre la fenêtre dans l'activité et retourne la vue qui la montre.
	 */
	public View ouvrir(ActiviteFenetre activite)
	{
		m_activite = activite;
		m_conteneur = new LinearLayout(activite);
		m_conteneur.setOrientation(LinearLayout.VERTICAL);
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
		verifierOuverte();
		m_activite.finish();
	}

	/**
	 * Appelé quand l'activité qui montre la fenêtre se termine.
	 */
	public void detacher(ActiviteFenetre activite)
	{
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
}
