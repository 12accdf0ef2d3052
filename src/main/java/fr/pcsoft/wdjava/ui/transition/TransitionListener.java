/*
 * Keeps a window activity and an exit transition number. When the activity-finished callback
 * fires, it passes both to TransitionAnimations.appliquerTransition.
 */
package fr.pcsoft.wdjava.ui.transition;

import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.ui.activite.EcouteurActivite;

/**
 * Joue la transition de sortie quand l'activité de la fenêtre se termine.
 */
public class TransitionListener implements EcouteurActivite
{
	/**
	 * Passed on unchanged; appliquerTransition decides how it is read.
	 */
	private final int m_nTransSortie;
	private final ActiviteFenetre m_activite;

	public TransitionListener(int nTransSortie, ActiviteFenetre activite)
	{
		m_nTransSortie = nTransSortie;
		m_activite = activite;
	}

	@Override
	public void onFinActivite()
	{
		TransitionAnimations.appliquerTransition(m_activite, m_nTransSortie);
	}
}
