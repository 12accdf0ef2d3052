package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.event.EventLoop;

/**
 * Liste lazy rafraîchie périodiquement par une {@link PollingTask}.
 */
public class PollingLazyList extends AbstractLazyList {

    /** Tâche périodique de rafraîchissement (null si non encore initialisée). */
    private PollingTask poller = null;

    /**
     * Crée le délégué.
     */
    public PollingLazyList(ListField ctrl) {
        super(ctrl);
    }

    /**
     * (Re)démarre la {@link PollingTask}, avec au plus
     * {@code max(20, pageSize)} passes.
     */
    @Override
    protected void afterRefresh() {
        if (poller != null) {
            // Arrête la tâche si nécessaire
            if (poller.isRunning()) {
                poller.stop();
            }
            maxPasses = Math.max(20, getPageSize());
            poller.start();
        }
    }

    /**
     * Crée la {@link PollingTask} si elle n'existe pas encore, sans la démarrer
     * (le démarrage a lieu dans {@link #afterRefresh()}).
     */
    @Override
    protected void onLoad() {
        if (poller == null) {
            poller = new PollingTask(this);
        }
    }

    /** {@inheritDoc} Arrête la {@link PollingTask} si elle tourne. */
    @Override
    protected void onStop() {
        if (poller != null && poller.isRunning()) {
            poller.stop();
        }
    }

    /**
     * Sélectionne une ligne puis notifie le changement de valeur du contrôle.
     */
    @Override
    public void selectRow(int itm) {
        super.selectRow(itm);
        control.onValueChanged();
    }

    /**
     * {@inheritDoc} Arrête et détache la {@link PollingTask}.
     */
    @Override
    public void release() {
        super.release();
        onStop();
        poller = null;
    }

    /**
     * Traite les évènements tant que la {@link PollingTask} tourne.
     */
    @Override
    public void drainPoller() {
        final PollingTask task = poller;
        if (task == null) {
            return;
        }
        while (task.isRunning()) {
            try {
                EventLoop.processEvents();
            } catch (final Exception e) {
                break;
            }
        }
    }
}
