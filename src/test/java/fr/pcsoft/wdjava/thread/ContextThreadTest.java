/*
 * Checks how CallbackThread runs a procedure of this test through WDCallback. It covers calls
 * repeated at an interval, finishers run once at the end, suspension and resumption from outside,
 * and a thread suspending itself and being resumed by another. It also checks that semaphore
 * places are given back when a thread ends, and that closing the last window waits for running
 * threads. Every procedure counts into m_appels, which the test thread reads after join or by
 * polling.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.MethodRef;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextThreadTest extends DansAppliLancee
{
	/**
	 * Incremented on the worker thread and read on the test thread, so it has to be atomic.
	 */
	private final AtomicInteger m_appels = new AtomicInteger();
	/**
	 * Allows two entries at a time; SynchronisationTest shows a third entry waiting with the same
	 * arguments.
	 */
	private final CountingSemaphore m_semaphore = new CountingSemaphore(2, 0);

	/** The procedure that the threads call back. */
	public void compter()
	{
		m_appels.incrementAndGet();
	}

	/** The procedure of a thread that suspends itself before it counts. */
	public void seSuspendre()
	{
		((ContextThread) Thread.currentThread()).suspendThread();
		m_appels.incrementAndGet();
	}

	/** The procedure of a thread that takes both places of the semaphore and ends. */
	public void entrerDeuxFois() throws InterruptedException
	{
		m_semaphore.enterWithTimeout(1000);
		m_semaphore.enterWithTimeout(1000);
	}

	/**
	 * The procedure is always compter, called nFois times. The first test shows that intervalle
	 * separates the calls: 3 calls at 20 ms take at least 40 ms.
	 */
	private CallbackThread thread(String sNom, int nFois, long intervalle)
	{
		return new CallbackThread(sNom, nFois, intervalle, WDCallback.create(new MethodRef(this, "compter"), 0, false), new WDObjet[0]);
	}

	/** A thread that calls the procedure once. */
	private CallbackThread thread(String sProcedure)
	{
		// The procedure name is also used as the thread's name.
		return new CallbackThread(sProcedure, 1, 0, WDCallback.create(new MethodRef(this, sProcedure), 0, false), new WDObjet[0]);
	}

	@Test
	public void leCallbackEstAppeleNFoisPuisLesFinisseursUneFois() throws Exception
	{
		List<Integer> fins = Collections.synchronizedList(new ArrayList<>());
		CallbackThread thread = thread("compteur", 3, 20);
		thread.addFinisher(() -> fins.add(m_appels.get()));
		long debut = System.currentTimeMillis();

		thread.launch();
		thread.join();

		assertEquals(3, m_appels.get());
		// Three calls 20 ms apart leave two gaps, so at least 40 ms.
		assertTrue(System.currentTimeMillis() - debut >= 40);
		// The finisher ran once, after the last call, and saw 3.
		assertEquals(List.of(3), fins);
	}

	@Test
	public void unThreadSuspenduReprendEtGardeSaPriorite() throws Exception
	{
		CallbackThread thread = thread("suspendu", 40, 10);
		thread.setThreadPriority(2);
		assertEquals(2, thread.getPriorityCode());
		thread.setThreadPriority(0);
		assertEquals(0, thread.getPriorityCode());
		thread.launch();
		// Waits until some calls are done, so the suspension lands in the middle of the 40 calls.
		while(m_appels.get() < 2)
		{
			Thread.sleep(5);
		}

		thread.suspendThread();
		assertEquals(1, thread.getSuspendState());
		int nAppels = m_appels.get();
		// 60 ms spans several 10 ms intervals, so a thread still running would have counted more.
		Thread.sleep(60);
		assertEquals(nAppels, m_appels.get());

		thread.resumeThread();
		assertEquals(0, thread.getSuspendState());
		thread.join();
		assertEquals(40, m_appels.get());
	}

	@Test
	public void unThreadQuiSeSuspendLuiMemeEstReprisParUnAutre() throws Exception
	{
		CallbackThread thread = thread("seSuspendre");
		thread.setDaemon(true);
		thread.launch();
		Thread reprise = new Thread(() -> {
			// Resuming only once the state is nonzero keeps resumeThread from coming before the
			// worker's own suspendThread.
			while(thread.getSuspendState() == 0)
			{
				Thread.yield();
			}
			thread.resumeThread();
		});
		reprise.setDaemon(true);
		reprise.start();

		// join() would wait for the thread's monitor: its end is watched without it.
		for(int i = 0; i < 500 && thread.isAlive(); i++)
		{
			Thread.sleep(10);
		}
		// The loop above polls for at most 500 × 10 ms, 5 s.
		assertFalse(thread.isAlive());
		assertEquals(1, m_appels.get());
	}

	@Test
	public void unThreadQuiFinitRendToutesLesPlacesQuIlTenait() throws Exception
	{
		CallbackThread thread = thread("entrerDeuxFois");
		thread.launch();
		thread.join();

		// Both entries succeed within 100 ms only if the ended thread gave back the two places it
		// took.
		assertTrue(m_semaphore.enterWithTimeout(100));
		assertTrue(m_semaphore.enterWithTimeout(100));
	}

	@Test
	public void fermerLaDerniereFenetreAttendLaFinDesThreads() throws Exception
	{
		CallbackThread thread = thread("fermeture", 3, 100);
		// The context must be entered before launch. The closing below is then expected to wait
		// for this thread.
		assertTrue(thread.enterContext(ContextHolder.MODE_NONE));
		thread.launch();

		WDProjet.getInstance().getFenetre("FEN_Mon_congel").fermer();
		m_appli.terminerFinies();

		// Closing the window and terminerFinies have returned only after all 3 calls, 100 ms
		// apart, were made.
		assertFalse(thread.isAlive());
		assertEquals(3, m_appels.get());
	}
}
