/*
 * Checks the waiting rules of CountingSemaphore, CheckedSemaphore and PauseGate. A third entry
 * into a two-place semaphore waits until acquire(1) lets it in. A checked semaphore refuses to
 * give back what it doesn't hold. In PauseGate, setState 0 gives the signal, 1 takes it back and 2
 * only wakes a waiter. The first constructor argument makes a given signal last for one await
 * only.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SynchronisationTest extends DansAppliLancee
{

	/** Starts a thread that keeps the answer of attente, and returns once it waits. */
	private static Thread attendre(Callable<Boolean> attente, AtomicBoolean reponse) throws Exception
	{
		Thread thread = new Thread(() -> {
			try
			{
				reponse.set(attente.call());
			}
			catch(Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		thread.start();
		// A thread in TIMED_WAITING is blocked in attente's timeout, so the test acts on a thread
		// that is really waiting.
		while(thread.getState() != Thread.State.TIMED_WAITING)
		{
			Thread.sleep(5);
		}
		return thread;
	}

	@Test
	public void avecUnMaximumDe2LaTroisiemeEntreeAttendUnePlace() throws Exception
	{
		CountingSemaphore semaphore = new CountingSemaphore(2, 0);
		assertTrue(semaphore.enterWithTimeout(1000));
		assertTrue(semaphore.enterWithTimeout(1000));
		// Both places are taken, so a third entry fails once its 50 ms run out.
		assertFalse(semaphore.enterWithTimeout(50));

		AtomicBoolean entree = new AtomicBoolean();
		Thread troisieme = attendre(() -> semaphore.enterWithTimeout(5000), entree);
		// acquire(1) returns 1 and frees a place, and the waiting third entry gets in well before
		// its 5 s.
		assertEquals(1, semaphore.acquire(1));
		troisieme.join();

		assertTrue(entree.get());
	}

	@Test
	public void unSemaphoreVerifieNeRendPasCeQuIlNeTientPas()
	{
		// A new CheckedSemaphore holds nothing, so acquire(1) throws.
		assertThrows(IllegalStateException.class, () -> new CheckedSemaphore().acquire(1));
	}

	@Test
	public void unSignalManuelResteDonneJusquAuReset() throws Exception
	{
		PauseGate signal = new PauseGate(false, false);
		assertFalse(signal.await(0));

		signal.setState(0);
		// With first argument false, the given signal stays given across awaits.
		assertTrue(signal.await(0));
		assertTrue(signal.await(0));

		signal.setState(1);
		assertFalse(signal.await(0));
	}

	@Test
	public void uneImpulsionReveilleLeThreadEnAttenteSansResterDonnee() throws Exception
	{
		PauseGate signal = new PauseGate(true, false);
		AtomicBoolean reveil = new AtomicBoolean();
		Thread attente = attendre(() -> signal.await(5000), reveil);

		// State 2 wakes the waiter but leaves the signal not given afterwards.
		signal.setState(2);
		attente.join();

		assertTrue(reveil.get());
		assertFalse(signal.await(0));
	}

	@Test
	public void unSignalDonneApresUneAttenteExpireeEstGarde() throws Exception
	{
		PauseGate signal = new PauseGate(true, false);
		assertFalse(signal.await(50));

		// Given with no one waiting, the signal is kept for the next await, then reset after that
		// one.
		signal.setState(0);

		assertTrue(signal.await(0));
		assertFalse(signal.await(0));
	}
}
