/*
 * Syncs the owner list's fetched-row count with the source's record count on each run of the task,
 * trims the cache, and reselects the default row when more rows are known than shown; fetch and
 * JNI errors go to their error handlers.
 */
package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.task.BaseTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.erreur.FetchException;
import fr.pcsoft.wdjava.jni.WDJNIException;

/**
 * Tâche de {@link ListeLazy} qui met à jour le nombre de lignes lues à partir
 * du nombre d'enregistrements de la source.
 */
class RowCountSyncTask extends BaseTask {
	final ListeLazy owner;

	public RowCountSyncTask(ListeLazy lazyList, int intervalle) {
		super(intervalle);
		owner = lazyList;
	}

	@Override
	public void execute() {
		try {
			long iRecordCount = owner.tableInfo.getDialect().countRows(owner.tableInfo.getHandle());

			// A negative count skips the request and trim, so that count itself is stored below.
			if (iRecordCount >= 0) {
				iRecordCount = owner.tableInfo.request(1, "", null, true);

				owner.trimCache();
			}

			// Math.abs turns a negative count such as -40 into 40 before it is stored.
			owner.fetchedCount = Math.abs((int) iRecordCount);
			owner.setFetchedCount(owner.computeTarget());

			// The reselect happens only while the control shows fewer items than fetchedCount and
			// is still below its row limit.
			if (owner.fetchedCount > owner.control.getItemCount()
					&& owner.control.getItemCount() < owner.getMaxRows(false)) {
				owner.selectRow(owner.getDefaultRow());
			}
		} catch (FetchException e) {
			WDErreurManager.handleException(e);
		} catch (WDJNIException e) {
			WDHF_Manager.handleJniError(e, WDHF_Manager.getSession());
		}
	}
}
