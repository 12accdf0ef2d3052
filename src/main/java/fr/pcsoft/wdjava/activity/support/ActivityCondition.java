/*
 * Abstract test on an Android Activity; each subclass defines what check returns.
 */
package fr.pcsoft.wdjava.activity.support;

import android.app.Activity;

/**
 * Condition testée sur une activité Android.
 */
public abstract class ActivityCondition
{
	public abstract boolean check(Activity activity);
}
