/*
 * Runnable that stores the value or the exception of call and wakes the threads waiting on its
 * monitor. run and getResult share the same lock, so a getResult call made while run is working
 * waits for it to finish. Before run, getResult returns null.
 */
package fr.pcsoft.wdjava.core.date;

/**
 * Tâche qui calcule un résultat : {@link #run()} appelle {@link #call()}, garde son résultat (ou son
 * erreur) et réveille ceux qui attendent sur la tâche.
 */
public abstract class ResultTask<T> implements Runnable
{
	private T m_resultat = null;
	private Exception m_erreur = null;

	public abstract T call() throws Exception;

	@Override
	public synchronized void run()
	{
		try
		{
			m_resultat = call();
		}
		catch(Exception e)
		{
			m_erreur = e;
		}
		notifyAll();
	}

	/**
	 * @return le résultat de {@link #call()} ; son erreur est levée à nouveau.
	 */
	public synchronized T getResult() throws Exception
	{
		if(m_erreur != null)
		{
			// The stored exception is rethrown as it is, whether checked or not.
			throw m_erreur;
		}
		return m_resultat;
	}
}
