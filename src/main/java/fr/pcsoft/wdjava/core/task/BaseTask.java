/*
 * Base for a repeating task. Subclasses implement execute and may override onCancelled, which does
 * nothing by default. The interval is fixed at construction.
 */
package fr.pcsoft.wdjava.core.task;

/**
 * Tâche périodique : {@link #execute()} à chaque intervalle, {@link #onCancelled()} quand elle est annulée.
 * Rien dans le projet ne lance de telle tâche.
 */
public abstract class BaseTask
{
	/** Intervalle (ms) entre deux exécutions. */
	protected final int m_nIntervalle;

	public BaseTask(int nIntervalle)
	{
		m_nIntervalle = nIntervalle;
	}

	public abstract void execute();

	protected void onCancelled()
	{
	}
}
