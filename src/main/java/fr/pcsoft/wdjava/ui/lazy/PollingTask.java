package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.thread.MainThreadDispatcher;

/**
 * Tâche de rafraîchissement périodique pour {@link PollingLazyList}.
 * Chaque cycle appelle {@code pollRefresh} puis, tant que la tâche tourne,
 * se replanifie après {@code delayMs} millisecondes.
 */
class PollingTask implements Runnable {
	
	/** {@code true} tant que la tâche doit se replanifier. */
	protected boolean running;

	/** Liste rafraîchie. */
	final PollingLazyList owner;

	PollingTask(PollingLazyList lazyList) {
		owner = lazyList;
		running = false;
	}
	
	/** Marque la tâche comme démarrée et lance le premier cycle. */
	public void start() {
		this.running = true;

		// Premier cycle immédiat.
		run();
	}

	/** Arrête la boucle : le cycle déjà planifié est retiré. */
	public void stop() {
		this.running = false;
		MainThreadDispatcher.getHandler().removeCallbacks(this);
	}

	/** @return {@code true} tant que la boucle n'a pas reçu d'ordre d'arrêt. */
	public final boolean isRunning() {
		return running;
	}
	
	/** {@inheritDoc} */
	@Override
	public void run() {
		owner.pollRefresh();

		if (running) {
			// On se replanifie nous-même...
			MainThreadDispatcher.getHandler().postDelayed(this, owner.delayMs);
		}
	}
}
