/*
 * Wraps a callback and its arguments as a ResultTask, so that MainThreadDispatcher.runAndWait can
 * run it on the display thread and return the callback's result.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.date.ResultTask;

final class CallbackTask extends ResultTask<WDObjet>
{
	final WDCallback callback;
	final WDObjet[]  params;

	CallbackTask(WDCallback callback, WDObjet[] params)
	{
		this.callback = callback;
		this.params = params;
	}

	@Override
	public WDObjet call() throws Exception
	{
		return callback.execute(params);
	}
}
