/*
 * Tracks ContextThreads in a static map by name and gives bounded waits. track registers one
 * ProjectCloseListener on the project the first time a thread is tracked. sleepBeforeClose takes a
 * snapshot of the tracked threads and joins them against a single shared deadline, raising the
 * closing flag only for the duration of that wait. waitTimed reports whether a monitor wait ended
 * before its timeout.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.WDProjet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Suivi des {@link ContextThread}s du projet, connus par leur nom, et attentes bornées.
 * <br>Au premier thread suivi, le projet reçoit un {@link ProjectCloseListener} : à sa fermeture, il laisse
 * aux threads suivis le temps de se terminer.
 */
public class ThreadManager
{
	/**
	 * Keyed by thread name; a second thread with the same name replaces the first, and nothing in
	 * this class removes entries.
	 */
	private static final HashMap<String, ContextThread> ms_threads = new HashMap<String, ContextThread>();
	private static ProjectCloseListener ms_ecouteurFermeture = null;
	/**
	 * Volatile so isClosing sees the latest value without taking the class lock.
	 */
	private static volatile boolean ms_bFermeture = false;

	/**
	 * Attend sur le moniteur (dont l'appelant détient le verrou) au plus le temps donné.
	 * @return <code>true</code> si l'attente a été interrompue par un réveil avant la fin du temps,
	 * <code>false</code> si le temps est écoulé (ou s'il n'en reste plus).
	 */
	public static boolean waitTimed(Object moniteur, int nMillis) throws InterruptedException
	{
		if(nMillis <= 0)
		{
			return false;
		}
		long debut = System.currentTimeMillis();
		// Needs the caller to hold the monitor, or Object.wait throws
		// IllegalMonitorStateException.
		moniteur.wait(nMillis);
		// A wait of 500 ms woken after 120 ms gives 120 < 500, so true; a spurious wakeup also
		// counts as a wake.
		return System.currentTimeMillis() - debut < nMillis;
	}

	/**
	 * Suit le thread sous son nom.
	 */
	public static synchronized void track(ContextThread thread)
	{
		ms_threads.put(thread.getName(), thread);
		if(ms_ecouteurFermeture == null)
		{
			ms_ecouteurFermeture = new ProjectCloseListener();
			// Registered once, on the first tracked thread.
			WDProjet.getInstance().ajouterEcouteur(ms_ecouteurFermeture);
		}
	}

	/**
	 * @return <code>true</code> pendant la fermeture du projet.
	 */
	public static boolean isClosing()
	{
		return ms_bFermeture;
	}

	/**
	 * Attend la fin des threads suivis, au plus le temps donné en tout.
	 */
	public static void sleepBeforeClose(int nMillis) throws InterruptedException
	{
		List<ContextThread> threads;
		synchronized(ThreadManager.class)
		{
			// Copies the threads under the lock so threads tracked during the wait do not disturb
			// the loop.
			threads = new ArrayList<ContextThread>(ms_threads.values());
		}
		ms_bFermeture = true;
		try
		{
			long fin = System.currentTimeMillis() + nMillis;
			for(ContextThread thread : threads)
			{
				// The deadline is shared: with 1000 ms and a first thread ending after 700 ms, the
				// next join gets about 300 ms. The minimum of 1 avoids join(0), which would wait
				// without limit.
				thread.join(Math.max(1, fin - System.currentTimeMillis()));
			}
		}
		finally
		{
			// In finally, so the flag drops even when a join is interrupted.
			ms_bFermeture = false;
		}
	}
}
