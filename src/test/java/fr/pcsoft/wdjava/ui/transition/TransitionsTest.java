/*
 * Checks window transitions. It reads the pending enter and exit animations an activity gets from
 * a transition flag. It checks the capture overlay that TransitionAnimations lays over a field and
 * removes once played, and the steps of FrameAnimator. The main looper's clock is moved by hand
 * with avancer, so animations and layout only progress when the test says so.
 */
package fr.pcsoft.wdjava.ui.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.talrotor.quoi_dans_le_congelateur.wdgen.GWDPQuoi_dans_le_congelateur;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.thread.DansAppliLancee;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.ListField;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest extends DansAppliLancee
{
	/**
	 * The project's static instance; its windows are reached through it.
	 */
	private final GWDPQuoi_dans_le_congelateur m_projet = GWDPQuoi_dans_le_congelateur.ms_Project;

	private static void avancer(long nMs)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nMs));
	}

	@Test
	public void FEN_LoginSOuvreAvecLaTransitionDeSonDrapeau() throws Exception
	{
		// The animation resource names are hidden (empty): every flag resolves to no animation, (0, 0).
		for(int nDrapeau : new int[] {TransitionAnimations.TRANSITION_FLAG_NONE, TransitionAnimations.TRANSITION_FLAG_FORWARD, TransitionAnimations.TRANSITION_FLAG_BACK})
		{
			m_projet.ouvrirFenetre("FEN_Login", nDrapeau);
			// suivante gives the activity started for the window, whose pending transition is read
			// from its shadow.
			ShadowActivity login = shadowOf(m_appli.suivante());
			assertEquals(0, login.getPendingTransitionEnterAnimationResourceId());
			assertEquals(0, login.getPendingTransitionExitAnimationResourceId());
			// The window is closed and finished before the next flag, so each pass reads a new
			// activity.
			m_projet.getFEN_Login().fermer();
			m_appli.terminerFinies();
		}
		// By default, a window opened outside a looper or a multiline zone has no transition.
		m_projet.ouvrirFenetre("FEN_Login");
		// -1 rather than the 0 of the flagged openings.
		assertEquals(-1, shadowOf(m_appli.suivante()).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void uneCaptureSeJoueSurUnChampPuisDisparait()
	{
		// Runs what is due on the main looper, so the first window is laid out and its table has a
		// width.
		avancer(0);
		ListField table = m_projet.mWD_FEN_Mon_congel.mWD_1;
		ViewGroup decor = (ViewGroup) ActivityTracker.getCurrentActivity().getWindow().getDecorView();
		int nEnfants = decor.getChildCount();

		TransitionAnimations.startOverlay(table, -1, -1, -1, -1);
		// The capture is added as the decor view's next child, at index nEnfants, with the width
		// of the table's main view.
		TransitionOverlay capture = (TransitionOverlay) decor.getChildAt(nEnfants);
		assertTrue(table.getCompPrincipal().getWidth() > 0);
		assertEquals(table.getCompPrincipal().getWidth(), capture.getLayoutParams().width);
		TransitionAnimations.playOverlayTransition(1, 50);

		// Played with 50, the animation lasts 500 ms, ten times the argument.
		assertEquals(500, capture.getAnimation().getDuration());
		// The overlay is detached at once, and playing again with no capture left throws
		// WDException.
		assertNull(capture.getParent());
		assertThrows(WDException.class, () -> TransitionAnimations.playOverlayTransition(1, 50));
	}

	@Test
	public void uneAnimationAvanceImageParImageJusquALaFinDeSaDuree()
	{
		List<Float> etapes = new ArrayList<>();
		FrameAnimator animation = new FrameAnimator()
		{
			@Override
			protected boolean onStep(float pourcent)
			{
				return etapes.add(pourcent);
			}
		};
		animation.start(0);
		avancer(160);
		animation.start(100); // already running: ignored, the animation goes on where it is
		avancer(160);

		assertFalse(animation.isRunning());
		// Over the 320 ms advanced, at least 17 steps strictly rising, and even the last recorded
		// step is below 1.
		assertTrue(etapes.size() >= 17);
		for(int i = 1; i < etapes.size(); i++)
		{
			assertTrue(etapes.get(i) > etapes.get(i - 1));
		}
		assertTrue(etapes.get(etapes.size() - 1) < 1);
	}
}
