/*
 * Holds an Android BaseAdapter and a dataChanged flag that starts false; the class has no methods
 * of its own.
 */
package fr.pcsoft.wdjava.ui.lazy;

import android.widget.BaseAdapter;

/**
 * Adaptateur Android d'une liste lazy : {@link NotifyDataTask} marque ses données comme modifiées et
 * prévient son contrôle. Rien dans le projet ne crée d'adaptateur.
 */
public class LazyAdapter
{
	boolean dataChanged = false;
	final BaseAdapter control;

	public LazyAdapter(BaseAdapter control)
	{
		this.control = control;
	}
}
