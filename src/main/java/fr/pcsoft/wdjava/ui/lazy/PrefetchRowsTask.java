package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.task.BaseTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.erreur.FetchException;
import fr.pcsoft.wdjava.jni.WDJNIException;

/**
 * Tâche de lecture périodique pour {@link ListeLazy} : lit à chaque cycle
 * 1,5 fois le plus grand de 1000 et du nombre de lignes déjà lues.
 */
class PrefetchRowsTask extends BaseTask {

	final ListeLazy owner;

	public PrefetchRowsTask(ListeLazy lazyList, int intervalle) {
		super(intervalle);
		owner = lazyList;
	}

	@Override
	public void execute() {
		try {
			int iRecordCount = Math.max(1000, owner.fetchedCount);
			long limit = (long) (iRecordCount * 1.5);
			long fetched = owner.tableInfo.getDialect().fetchRows(owner.tableInfo.getHandle(),
			        owner.columnInfo.getName(), limit, 0);

			if (fetched < limit) {
				// Moins de lignes que demandé.
				owner.trimCache();
			}

			owner.fetchedCount += fetched;
			owner.setFetchedCount(owner.computeTarget());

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
