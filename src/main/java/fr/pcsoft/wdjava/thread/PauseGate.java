package fr.pcsoft.wdjava.thread;

/**
 * Classe permettant de gérer un signal : un signal <i>Signaled</i> réveille un ou tous les Threads
 * qui l'attendent, selon le mode de reset.
 */
public class PauseGate
{
	private boolean	signaled		= false;
	private boolean	autoReset		= true;
	/**
	 * Nombre de Threads en attente
	 */
	private int		waiters			= 0;

	public PauseGate(boolean autoreset, boolean signaled)
	{
		super();
		this.signaled = signaled;
		autoReset = autoreset;
	}
	
	public synchronized void reset()
	{
		notifyAll();
		waiters = 0;
	}
	
	/**
	 * @param etat
	 *            L'état voulu:
	 *            <ul>
	 *            <li><i>1</i>: l'état <i>Non Signaled</i> est positionné</li>
	 *            <li><i>2</i>: les Threads en attente sont réveillés (un seul en reset automatique, tous sinon)
	 *            sans que l'état <i>Signaled</i> ne soit mémorisé</li>
	 *            <li>autre valeur: l'état <i>Signaled</i> est positionné ; en reset automatique, un Thread en
	 *            attente est réveillé à la place s'il y en a un</li>
	 *            </ul>
	 */
	public synchronized void setState(final int etat)
	{
		switch(etat)
		{
			case 1:
				signaled = false;
				break;
			case 2:
				if(autoReset)
				{
					if(waiters > 0)
					{
						/* <i>Signaled</i> sur un seul Thread */
						notify();
						waiters -= 1;
					}
				}
				else
				{
					/* Reset manuel: <i>Signaled</i> sur tous */
					notifyAll();
					waiters = 0;
				}
				signaled = false;
				break;
			default:
				if(autoReset)
				{
					if(waiters > 0)
					{
						/* <i>Signaled</i> sur un seul Thread */
						notify();
						waiters -= 1;
						signaled = false;
					}
					else
					{
						/* Pas de Thread à réveiller */
						signaled = true;
					}
				}
				else
				{
					/* Reset manuel: <i>Signaled</i> sur tous */
					signaled = true;
					notifyAll();
					waiters = 0;
				}
				break;
		}
	}
	
	/**
	 * Cette méthode permet d'attendre le signal <i>Signaled</i>.
	 * @param millis
	 *            le nombre de millisecondes à attendre ; 0 pour ne pas attendre
	 * @return <code>true</code> si le signal a été obtenu, <code>false</code> sinon
	 * @throws InterruptedException
	 *             levé si le Thread a été interrompu en attente
	 */
	public synchronized boolean await(int millis) throws InterruptedException
	{
		boolean ok = false;
		if(!signaled)
		{
			/* Pas encore signaled: on attend le signal ou le Timeout */
			if(millis != 0)
			{
				waiters += 1;
				ok = ThreadManager.waitTimed(this,millis);
				if(!ok)
				{
					/* Timeout: ce Thread n'attend plus */
					waiters -= 1;
				}
			}
		}
		else
		{
			/* Déjà signaled */
			if(autoReset)
			{
				signaled = false;
			}
			ok = true;
		}
		return ok;
	}
}
