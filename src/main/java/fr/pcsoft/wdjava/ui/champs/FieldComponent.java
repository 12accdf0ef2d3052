/*
 * Field whose display updates go through MainThreadDispatcher, which passes the queued parameters
 * to updateUI_WL.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.UIComponent;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.thread.ThreadListener;

/**
 * Champ dont l'affichage se met à jour dans le thread d'affichage
 * (voir {@link fr.pcsoft.wdjava.thread.MainThreadDispatcher#enqueueUpdate}).
 */
public interface FieldComponent extends UIComponent, ThreadListener
{
	public boolean isReleased();

	public void updateUI_WL(WDObjet... params);
}
