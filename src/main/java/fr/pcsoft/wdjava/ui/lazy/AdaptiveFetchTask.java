package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.task.BaseTask;

/**
 * Tâche de lecture incrémentale pour {@link ListeLazy}. Le premier cycle lit
 * 1000 lignes, les suivants 1,5 fois le plus grand de 1000 et du nombre de
 * lignes déjà lues, en reprenant à la ligne mémorisée. Quand la lecture est
 * terminée, les lignes restantes sont lues une à une.
 */
class AdaptiveFetchTask extends BaseTask {
	final ListeLazy owner;
	int pendingRow = -1;

	public AdaptiveFetchTask(ListeLazy lazyList, int intervalle) {
		super(intervalle);
		owner = lazyList;
	}

	@Override
	public void execute() {
		// position initiale de curseur
		final int itm = owner.getCurrentRow();

		try {
			final int iRemplir;
			final long limit;
			if (pendingRow == -1) {
				if (!owner.tableInfo.request(owner.columnInfo, true, false, 16384L)) {
					// Aucune ligne.
					owner.fetchedCount = 0;
					owner.trimCache();
					owner.setFetchedCount(0);
					return;
				}
				owner.fetchedCount = 1;
				iRemplir = owner.getCurrentRow();
				limit = 1000L;
				owner.tableInfo.request(owner.columnInfo, true, false, 1000L, 0L);
			} else {
				// On replace le curseur sur la ligne mémorisée.
				owner.moveTo(pendingRow, true);

				iRemplir = pendingRow;
				limit = (long) (1.5 * Math.max(1000, owner.fetchedCount));
				owner.tableInfo.request(owner.columnInfo, true, false, limit, 0L);
			}

			if (owner.tableInfo.isComplete()) {
				owner.moveTo(iRemplir, false);
				int iFetched = 0;
				// Lecture des lignes restantes une à une.
				do {
					if (owner.tableInfo.request(owner.columnInfo, true, false, 1L, 0L)) {
						iFetched++;
					}
				} while (!owner.tableInfo.isComplete());
				owner.trimCache();

				owner.fetchedCount += iFetched;

			} else {
				owner.fetchedCount += limit;
				owner.trimTo(pendingRow);
				pendingRow = owner.getCurrentRow();
			}

			owner.setFetchedCount(owner.computeTarget());
		} finally {
			// Se repositionner sur la position initiale.
			if (itm != -1) {
				owner.moveTo(itm, false);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (pendingRow >= 0) {
			try {
				owner.trimTo(pendingRow);
			} catch (WDException e) {}
		}
	}
}
