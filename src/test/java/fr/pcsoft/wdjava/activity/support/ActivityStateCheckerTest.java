/*
 * Checks ActivityStateChecker on the activity that ActivityTracker reports as current, in an app
 * already started through DansAppliLancee.
 */
package fr.pcsoft.wdjava.activity.support;

import static org.junit.Assert.assertFalse;

import fr.pcsoft.wdjava.thread.DansAppliLancee;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateCheckerTest extends DansAppliLancee
{
	@Test
	public void laConditionSurLActiviteDemarree()
	{
		// The name of the method it calls is hidden (empty): no such method, so the state is false.
		assertFalse(new ActivityStateChecker().check(ActivityTracker.getCurrentActivity()));
	}
}
