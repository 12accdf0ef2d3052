package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

/**
 * Champ d'une fenêtre : il a un nom et se montre par une vue Android.
 */
public abstract class Champ
{
	private final String m_sNom;

	public Champ(String sNom)
	{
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
