/*
 * Abstract lazy list that adds hooks for trimming the cache, the fetched count, the target to
 * reach, the row limit and moves on top of BaseLazyList; its constructor only passes the field to
 * the base.
 */
package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.ui.champs.ListField;

/**
 * Liste lazy lue par des tâches périodiques ({@link PrefetchRowsTask}, {@link AdaptiveFetchTask},
 * {@link RowCountSyncTask}). Rien dans le projet ne crée de telle liste.
 */
public abstract class ListeLazy extends BaseLazyList
{
	public ListeLazy(ListField ctrl)
	{
		super(ctrl);
	}

	protected abstract void trimCache();

	protected abstract void setFetchedCount(int nNb);

	protected abstract int computeTarget();

	protected abstract int getMaxRows(boolean bOption);

	protected abstract void moveTo(int itm, boolean bOption);

	protected abstract void trimTo(int itm);
}
