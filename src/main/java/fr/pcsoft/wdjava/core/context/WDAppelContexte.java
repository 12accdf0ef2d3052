/*
 * Finds the execution context of the calling thread. A ContextHolder thread uses its own store;
 * every other thread uses the one shared store, so all those threads get the same WDContexte.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.thread.ContextHolder;

/**
 * Donne le contexte d'exécution ({@link WDContexte}) du thread courant : celui d'un {@link ContextHolder},
 * sinon le contexte commun aux autres threads (dont le thread d'affichage).
 */
public class WDAppelContexte
{
	private static final ContextStore ms_contexteCommun = new ContextStore();

	public static WDContexte getContexte()
	{
		Thread courant = Thread.currentThread();
		// The shared store is created once with the class and is never closed here.
		ContextStore store = courant instanceof ContextHolder ? ((ContextHolder) courant).getContext() : ms_contexteCommun;
		return store.forClass(WDContexte.class);
	}
}
