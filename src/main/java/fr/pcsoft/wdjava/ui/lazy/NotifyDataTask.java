package fr.pcsoft.wdjava.ui.lazy;

/**
 * {@link Runnable} qui marque les données de {@link LazyAdapter} comme
 * modifiées et notifie son contrôle.
 */
class NotifyDataTask implements Runnable {

    final LazyAdapter owner;

    NotifyDataTask(LazyAdapter parent) {
        owner = parent;
    }

    @Override
    public void run() {
        owner.dataChanged = true;
        owner.control.notifyDataSetChanged();
    }
}
