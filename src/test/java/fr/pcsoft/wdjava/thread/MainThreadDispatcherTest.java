/*
 * Checks that MainThreadDispatcher runs work handed over by worker threads on the main looper.
 * invokeCallback blocks its caller until the main thread has computed the result. enqueueUpdate
 * merges equal pending updates of a field, but loses none when two workers post at once. Posted
 * work stays queued until the test advances the main looper itself with idle or idleFor.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fr.pcsoft.wdjava.core.MethodRef;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest extends DansAppliLancee
{

	/**
	 * Runs only what is due now on the main looper; delayed tasks stay queued.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A procedure called through invokeCallback: it tells on which thread it ran. */
	public WDObjet threadCourant()
	{
		return new WDChaine(MainThreadDispatcher.isMainThread() ? "principal" : "autre");
	}

	@Test
	public void unWorkerFaitTournerDuCodeSurLeThreadPrincipal() throws Exception
	{
		List<String> vus = Collections.synchronizedList(new ArrayList<>());
		Thread worker = new Thread(() -> {
			MainThreadDispatcher.runOnUiThread(() -> vus.add("runOnUiThread " + MainThreadDispatcher.isMainThread()));
			MainThreadDispatcher.post2(() -> vus.add("post2 " + MainThreadDispatcher.isMainThread()));
			MainThreadDispatcher.postDelayed2(() -> vus.add("postDelayed2 " + MainThreadDispatcher.isMainThread()), 200);
		});
		worker.start();
		worker.join();
		// The worker has ended, yet nothing has run, not even runOnUiThread called from off the
		// main thread: all three tasks wait in the looper's queue.
		assertTrue(vus.isEmpty());

		idle();
		// The task delayed by 200 ms stays queued until the looper's clock is moved on by that
		// much.
		assertEquals(List.of("runOnUiThread true", "post2 true"), vus);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(List.of("runOnUiThread true", "post2 true", "postDelayed2 true"), vus);
	}

	@Test
	public void invokeCallbackRendLeResultatCalculeSurLeThreadPrincipal() throws Exception
	{
		AtomicReference<WDObjet> resultat = new AtomicReference<>();
		Thread worker = new Thread(() -> resultat.set(MainThreadDispatcher.invokeCallback(new MethodRef(this, "threadCourant"))));
		worker.start();
		// invokeCallback waits for the main thread, which is the test's own thread here. A plain
		// join would never return. Each turn advances the looper 50 ms and gives the worker 10 ms
		// to end, for at most 200 turns.
		for(int i = 0; i < 200 && worker.isAlive(); i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			worker.join(10);
		}

		assertEquals("principal", resultat.get().toString());
	}

	/** A field that keeps the parameters of each of its updates in majs. */
	private static FieldComponent champ(List<String> majs)
	{
		return new FieldComponent()
		{
			@Override
			public boolean isReleased()
			{
				return false;
			}

			@Override
			public void updateUI_WL(WDObjet... params)
			{
				majs.add(Arrays.toString(params));
			}
		};
	}

	@Test
	public void deuxMisesAJourEgalesEnAttenteNeFontQuUnRafraichissement()
	{
		List<String> majs = new ArrayList<>();
		FieldComponent champ = champ(majs);

		MainThreadDispatcher.enqueueUpdate(champ, new WDChaine("a"));
		// The second "a" is merged with the first while that one is still pending. "b" differs and
		// stays, so there are two refreshes: [a] then [b].
		MainThreadDispatcher.enqueueUpdate(champ, new WDChaine("a"));
		MainThreadDispatcher.enqueueUpdate(champ, new WDChaine("b"));
		idle();
		assertEquals(List.of("[a]", "[b]"), majs);

		// Once the queue has run, the same value counts again as a new update.
		MainThreadDispatcher.enqueueUpdate(champ, new WDChaine("a"));
		idle();
		assertEquals(List.of("[a]", "[b]", "[a]"), majs);
	}

	@Test
	public void deuxWorkersQuiMettentAJourEnMemeTempsNePerdentAucuneMiseAJour() throws Exception
	{
		// A plain list is enough: only updateUI_WL adds to it, on the main thread, during idle.
		List<String> majs = new ArrayList<>();
		FieldComponent champ = champ(majs);
		List<Throwable> erreurs = Collections.synchronizedList(new ArrayList<>());
		List<Thread> workers = new ArrayList<>();
		for(String sNom : List.of("a", "b"))
		{
			workers.add(new Thread(() -> {
				try
				{
					for(int i = 0; i < 1000; i++)
					{
						// Every value is distinct (a0 to a999, b0 to b999), so nothing may merge
						// and 2000 updates are expected.
						MainThreadDispatcher.enqueueUpdate(champ, new WDChaine(sNom + i));
					}
				}
				catch(Throwable e)
				{
					// Exceptions on the workers would otherwise be lost; collecting them lets the
					// test fail on any.
					erreurs.add(e);
				}
			}));
		}
		workers.forEach(Thread::start);
		for(Thread worker : workers)
		{
			worker.join();
		}
		idle();

		assertEquals(List.of(), erreurs);
		assertEquals(2000, majs.size());
	}
}
