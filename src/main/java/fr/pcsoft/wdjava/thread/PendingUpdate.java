/*
 * Deferred field update posted to the UI thread, holding the field and the parameters array it was
 * given. When run, it leaves MainThreadDispatcher's pending list under that class's lock, which is
 * held only for the removal, then calls updateUINow outside the lock.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;

/**
 * Mise à jour d'un champ en attente dans le thread d'affichage (voir {@link MainThreadDispatcher#enqueueUpdate}).
 * <br>A son exécution, elle quitte la liste des mises à jour en attente puis met le champ à jour.
 */
class PendingUpdate implements Runnable
{
	private final FieldComponent champ;
	private final WDObjet[] params;

	PendingUpdate(FieldComponent champ, WDObjet[] params)
	{
		this.champ = champ;
		this.params = params;
	}

	FieldComponent getField()
	{
		return champ;
	}

	WDObjet[] getParams()
	{
		return params;
	}

	@Override
	public void run()
	{
		synchronized(MainThreadDispatcher.class)
		{
			MainThreadDispatcher.pendingRuns.remove(this);
		}
		MainThreadDispatcher.updateUINow(champ, params);
	}
}
