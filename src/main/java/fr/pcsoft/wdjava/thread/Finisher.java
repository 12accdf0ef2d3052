package fr.pcsoft.wdjava.thread;

public interface Finisher
{
	/**
	 * Appelée à la fin de l'exécution du thread
	 */
	public void onFinish();
}
