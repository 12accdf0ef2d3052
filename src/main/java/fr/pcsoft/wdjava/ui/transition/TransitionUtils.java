/*
 * Scales an animation duration by the device's animator duration scale.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.animation.ValueAnimator;

/**
 * Durées des animations.
 */
public class TransitionUtils
{
	/**
	 * La durée mise à l'échelle des animations de l'appareil (0 quand elles sont désactivées).
	 */
	public static int adjustDuration(int nDureeMs)
	{
		// Rounds to the nearest millisecond. For example, 300 ms at scale 0.5 gives 150, and a
		// scale of 0 gives 0.
		return Math.max(0, Math.round(nDureeMs * ValueAnimator.getDurationScale()));
	}
}
