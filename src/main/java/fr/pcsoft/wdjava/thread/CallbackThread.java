/*
 * Runs a callback in a ContextThread repeatCount times, sleeping intervalMillis between runs, and
 * releases the callback when the thread's resources are reset.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

final class CallbackThread extends ContextThread
{
	final WDCallback callback;
	final WDObjet[]  params;

	CallbackThread(String nom, int nb, long interval, WDCallback callback, WDObjet[] params)
	{
		super(nom, nb, interval);
		this.callback = callback;
		this.params = params;
	}

	@Override
	public WDCallback getCallback()
	{
		return callback;
	}

	@Override
	public synchronized void reset()
	{
		super.reset();
		if(callback != null)
		{
			callback.release();
		}
	}

	@Override
	protected void execute()
	{
		for(int i = 1; i <= repeatCount; i++)
		{
			if(i > 1)
			{
				try
				{
					// The first run never sleeps, and an interrupted sleep is ignored, so the next
					// run starts at once.
					if(intervalMillis > 0)
					{
						Thread.sleep(intervalMillis);
					}
				}
				catch(InterruptedException ignore)
				{
				}
			}
			callback.execute(params);

			// With INFINITE, i goes back to 1 and then the loop step makes it 2, so the loop never
			// ends and later runs still sleep first.
			if(i == INFINITE)
			{
				i = 1;
			}
		}
	}
}
