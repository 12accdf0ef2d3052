package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ d'une fenêtre : il a un nom, un père (sa fenêtre ou le champ qui le contient) et se montre
 * par une vue Android.
 */
public abstract class Champ extends ChampBase
{
	private final String m_sNom;

	public Champ(UIElement pere, String sNom)
	{
		super(pere);
		m_sNom = sNom;
	}

	public String getNom()
	{
		return m_sNom;
	}

	/**
	 * Crée la vue qui montre le champ.
	 */
	public abstract View creerVue(Context contexte);
}
