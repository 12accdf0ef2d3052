/*
 * Lets a background thread block until the display thread has handled the messages posted to it.
 */
package fr.pcsoft.wdjava.ui.event;

import fr.pcsoft.wdjava.core.date.ResultTask;
import fr.pcsoft.wdjava.thread.MainThreadDispatcher;

/**
 * Boucle d'évènements du thread d'affichage.
 */
public class EventLoop
{
	/**
	 * Laisse le thread d'affichage traiter les messages qui lui ont été postés : l'appelant attend qu'il les
	 * ait traités. Le thread d'affichage ne peut pas attendre sa propre boucle : il reçoit une erreur.
	 */
	public static void processEvents()
	{
		if(MainThreadDispatcher.isMainThread())
		{
			throw new IllegalStateException("Le thread d'affichage ne peut pas attendre ses propres évènements.");
		}
		// The task itself does nothing; waiting until the display thread has run it is the whole
		// effect.
		MainThreadDispatcher.runAndWait(new ResultTask<Void>()
		{
			@Override
			public Void call()
			{
				return null;
			}
		});
	}
}
