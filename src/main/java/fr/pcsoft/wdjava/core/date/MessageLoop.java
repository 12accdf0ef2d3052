/*
 * Runs a nested message loop on the calling thread's Looper until end is called with its id or the
 * optional delay passes. waitFor registers a Handler under an id from nextLoopId and then blocks
 * in Looper.loop. When a message whose what equals the id arrives, the Handler's callback throws a
 * private exception, which leaves Looper.loop and returns control to waitFor. end finds the
 * Handler by id, so it only has an effect while the matching waitFor is running.
 */
package fr.pcsoft.wdjava.core.date;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Boucle de messages imbriquée : le fil courant traite ses messages jusqu'à la fin de la boucle
 * (end) ou la fin du délai.
 */
class MessageLoop
{
	private static int ms_nDernierId = 0;
	private static final HashMap<Integer, Handler> ms_boucles = new HashMap<Integer, Handler>();

	private static final class FinBoucle extends RuntimeException
	{
	}

	static int nextLoopId()
	{
		return ++ms_nDernierId;
	}

	static void waitFor(long nDelai, final int nId, int nOptions, Object extra)
	{
		Handler handler = new Handler(Looper.myLooper(), message ->
		{
			if(message.what == nId)
			{
				throw new FinBoucle();
			}
			return false;
		});
		ms_boucles.put(nId, handler);
		// With a delay of zero or less, the loop can only end through end.
		if(nDelai > 0)
		{
			handler.postDelayed(new MessageSendRunnable(handler, nId), nDelai);
		}
		try
		{
			Looper.loop();
		}
		catch(FinBoucle e)
		{
			// fin de la boucle
		}
		finally
		{
			// Removing the entry in finally drops it whether the loop ended normally or by an
			// exception, so a later end with this id finds nothing.
			ms_boucles.remove(nId);
		}
	}

	static void end(int nId)
	{
		Handler handler = ms_boucles.get(nId);
		if(handler != null)
		{
			new MessageSendRunnable(handler, nId).run();
		}
	}
}
