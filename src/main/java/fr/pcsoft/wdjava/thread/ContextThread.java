package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextStore;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.database.hf.DataSession;
import fr.pcsoft.wdjava.notification.NotificationData;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

public abstract class ContextThread extends Thread implements ContextHolder
{
	public static final int          INFINITE               = Integer.MAX_VALUE;

	private ContextStore             context;
	private ThreadListener           listener		        = null;
	private ContextThread            parent			        = null;
	private boolean                  suspended				= false;
	private final Object             lock					= new Object();
	private DataSession              dataSession			= null;
	private LinkedList<CountingSemaphore> semaphores		= null;
	private boolean                  serviceStarted         = false;
	private List<Finisher>           finishers              = null;
	protected int                    repeatCount            = 1;
	protected long                   intervalMillis         = 0;

	public ContextThread(String nom, int nbFois, long intervalleMS)
	{
		super();
		setName(nom);

		Thread currentThread = Thread.currentThread();
		if(currentThread instanceof ContextThread)
		{
			parent = (ContextThread) currentThread;
		}

		repeatCount = Math.abs(nbFois);
		intervalMillis = Math.abs(intervalleMS);
	}

	public abstract WDCallback getCallback();

	/**
	 * Cette méthode permet de savoir si le {@link LocalService} a été démarré par ce thread.
	 * @return <code>true</code> si le service local a été démarré par ce thread, <code>false</code> sinon.
	 */
	public final boolean isServiceStarted()
	{
		return serviceStarted;
	}

	/**
	 * Cette méthode transmet la notification au service local et mémorise que le service a été démarré
	 * par ce thread.
	 * <br>Le service est arrêté <b>automatiquement</b> à la fin de l'exécution du thread.
	 */
	public final void startService(NotificationData _params) throws WDException2
	{
		if(listener != null)
		{
			throw new WDException2(LocalizedMessages.formatMessageNoArgsB(errorMessages[0]), LocalizedMessages.formatMessageNoArgsB(errorMessages[2]));
		}

		LocalService _svc = WDProjet.getInstance().getServiceLocal(false);
		if(_svc == null)
		{
			throw new WDException2(LocalizedMessages.formatMessageNoArgsB(errorMessages[0]), LocalizedMessages.formatMessageNoArgsB(errorMessages[1]));
		}

		serviceStarted = true;

		_svc.handleNotification(_params);
	}

	/**
	 * Cette méthode permet d'ajouter un {@link Finisher} au thread.
	 * <br>Les {@link Finisher} sont notifiés de la fin d'exécution du Thread
	 * @param finisher le {@link Finisher} à ajouter.
	 */
	public final void addFinisher(Finisher finisher)
	{
		if(finishers == null)
		{
			finishers = new LinkedList<Finisher>();
		}
		finishers.add(finisher);
	}

	/**
	 * Cette méthode permet de positionner le {@link DataSession} associé au contexte d'exécution.
	 * @param _dataSession le {@link DataSession} à associer à notre {@link ContextHolder}.
	 */
	@Override
	public void setDataSession(DataSession _dataSession)
	{
		dataSession = _dataSession;
	}
	
	/**
	 * Cette méthode permet d'ajouter un {@link CountingSemaphore} en attente pour notre Thread.
	 * @param sem le sémaphore en attente pour notre thread.
	 */
	public void addSemaphore(CountingSemaphore sem)
	{
		if(semaphores == null)
		{
			semaphores = new LinkedList<CountingSemaphore>();
		}
		semaphores.add(sem);
	}
	
	/**
	 * Cette méthode permet de positionner le {@link ThreadListener} du thread.
	 * @param listener le {@link ThreadListener}, éventuellement <code>null</code>.
	 */
	public void setListener(ThreadListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Cette méthode permet d'entrer dans le contexte d'exécution ({@link WDContexte}) lié à notre
	 * {@link ContextHolder}.
	 * @param _typeDataSession le type d'ouverture des {@link DataSession}s.
	 * @return <code>true</code> si l'entrée dans le contexte a été effectuée, <code>false</code> sinon.
	 * @see #getDataSession()
	 */
	@Override
	public boolean enterContext(int _typeDataSession)
	{
		boolean bReturn = false;
		if(getContext().forClass(WDContexte.class).enter(_typeDataSession,this))
		{
			bReturn = true;
			ThreadManager.track(this);
		}
		return bReturn;
	}
	
	/**
	 * Cette méthode permet de récupérer le {@link ThreadListener} du thread.
	 * @return le {@link ThreadListener}, <code>null</code> s'il n'a pas été positionné.
	 */
	@Override
	public final ThreadListener getListener()
	{
		return listener;
	}

	/**
	 * Cette méthode permet de positionner le nombre de fois où la fonction associée au thread doit etre exécutée.
	 * @param nb le nombre de fois où la fonction doit etre appelée...
	 */
	public final void setRepeatCount(int nb)
	{
		repeatCount = nb;
	}
	
	/**
	 * Cette méthode permet de supprimer la {@link CountingSemaphore} stockée dans notre Thread.
	 * @param sem le sémaphore à supprimer
	 */
	public void removeSemaphore(CountingSemaphore sem)
	{
		if(semaphores != null)
		{
			semaphores.remove(sem);
		}
	}
	
	/**
	 * Cette méthode permet de récupérer le {@link ContextHolder} parent de notre {@link ContextHolder}, c'est-à-dire
	 * le thread qui a créé celui-ci.
	 * @return le {@link ContextHolder} parent, <code>null</code> s'il n'y a pas de parent.
	 */
	@Override
	public final ContextHolder getParent()
	{
		return parent;
	}

	/**
	 * Cette méthode permet de positionner la priorité du Thread.
	 * <br>0, 1 et 2 correspondent respectivement aux priorités minimale, normale et maximale ; toute autre valeur
	 * est bornée entre ces deux extrêmes.
	 */
	public void setThreadPriority(int niveau)
	{
		int nPriorite = Thread.NORM_PRIORITY;
		switch(niveau)
		{
			case 0:
				nPriorite = Thread.MIN_PRIORITY;
				break;
			case 1:
				nPriorite = Thread.NORM_PRIORITY;
				break;
			case 2:
				nPriorite = Thread.MAX_PRIORITY;
				break;
			default:
				nPriorite = Math.max(Math.min(Thread.MAX_PRIORITY,niveau),Thread.MIN_PRIORITY);
				break;
		}
		setPriority(nPriorite);
	}
	
	/**
	 * Cette méthode permet de vérifier si la sémaphore est stockée dans notre Thread.
	 * @param sem le sémaphore à tester
	 * @return <code>true</code> si la sémaphore est stockée, <code>false</code> sinon.
	 */
	public boolean hasSemaphore(CountingSemaphore sem)
	{
		return semaphores != null?semaphores.contains(sem):false;
	}
	
	public final Object getLock()
	{
		return lock;
	}
	
	/**
	 * Cette méthode permet de provoquer le démarrage du Thread.
	 */
	@Override
	public synchronized void launch()
	{
		this.start();
	}
	
	/**
	 * Cette méthode permet d'accéder à la {@link DataSession} liée à notre {@link ContextHolder}.
	 * @return la {@link DataSession} liée à ce {@link ContextHolder}, <code>null</code> sinon.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends DataSession> T getDataSession()
	{
		return (T)dataSession;
	}
	
	/**
	 * Cette méthode permet d'accéder au stockage de contexte du thread ; il est créé au premier appel.
	 * @return le stockage de contexte du thread
	 */
	@Override
	public final ContextStore getContext()
	{
		if(context == null)
		{
			context = new ContextStore();
		}

		return context;
	}
	
	/**
	 * Cette méthode permet de redéfinir le test d'égalité entre {@link ContextThread}s.
	 * <br>Le test se fait via la méthode <code>equals</code> du <b>nom</b> de notre objet.
	 * @param objet l'objet à comparer avec notre {@link ContextThread}.
	 */
	@Override
	public boolean equals(Object objet)
	{
		if(objet instanceof ContextThread)
		{
			return ((ContextThread)objet).getName().equals(this.getName());
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return getName().hashCode();
	}
	
	/**
	 * Cette méthode permet de libérer toutes les ressources du thread.
	 * <br>Cette méthode est appelée par la méthode {@link #run()} une fois le traitement terminé...
	 */
	public synchronized void reset()
	{
		listener = null;
		parent = null;
		if(context != null)
		{
			context.close();
			context = null;
		}
		dataSession = null;
		if(semaphores != null)
		{
			semaphores.clear();
			semaphores = null;
		}
		if(finishers != null)
		{
			finishers.clear();
			finishers = null;
		}
	}
	
	public String getThreadName()
	{
		return getName();
	}
	
	/**
	 * Cette méthode permet de relancer l'execution du Thread suspendu.
	 * <br>Si le thread n'a pas été suspendu par {@link #suspendThread()}, l'appel est ignoré.
	 */
	public synchronized void resumeThread()
	{
		if(suspended)
		{
			suspended = false;
			notifyAll();
			resume();
		}
	}

	/**
	 * Cette méthode permet de retourner la priorité du Thread dans la classification utilisée par
	 * {@link #setThreadPriority(int)}.
	 * @return 0 (minimale), 1 (normale), 2 (maximale) ou la priorité du thread sinon
	 */
	public int getPriorityCode()
	{
		int nNive = getPriority();
		switch(nNive)
		{
			case Thread.MAX_PRIORITY:
				nNive = 2;
				break;
			case Thread.MIN_PRIORITY:
				nNive = 0;
				break;
			case Thread.NORM_PRIORITY:
				nNive = 1;
				break;
		}
		return nNive;
	}
	
	/**
	 * Permet de suspendre l'execution du Thread s'il est actif et pas déjà suspendu.
	 * <br>Le thread qui se suspend lui-même attend sa reprise en rendant son moniteur.
	 */
	public synchronized void suspendThread()
	{
		if(isAlive())
		{
			if(!suspended)
			{
				suspended = true;
				if(Thread.currentThread() != this)
				{
					suspend();
				}
				else
				{
					try
					{
						while(suspended)
						{
							wait();
						}
					}
					catch(InterruptedException e)
					{
						suspended = false;
						interrupt();
					}
				}
			}
		}
	}
	
	/**
	 * Cette méthode permet de consulter l'état de suspension du thread.
	 * @return 1 si le thread est suspendu, 0 sinon
	 */
	public synchronized int getSuspendState()
	{
		return suspended?1:0;
	}

	/**
	 * Exécute le traitement du thread, puis termine le thread et libère ses ressources.
	 */
	@Override
	public void run()
	{
		try
		{
			execute();
		}
		catch(Throwable err)
		{
			if(!(err instanceof ThreadDeath))
			{
				WDErreurManager.handleException(err);
			}
		}
		finally
		{
			try
			{
				finish();
			}
			finally
			{
				ThreadManager.track(this);
				parent = null;
				reset();
			}
		}
	}

	protected abstract void execute() throws InvocationTargetException;

	protected void finish()
	{
		if(semaphores != null)
		{
			while(semaphores.size() > 0)
			{
				semaphores.getLast().acquire(1);
			}
		}
		
		if(finishers != null)
		{
			for(Finisher finisher:finishers)
			{
				finisher.onFinish();
			}
		}
		
		if(serviceStarted)
		{
			serviceStarted = false;
			
			if(!ThreadManager.isClosing())
			{
				WDProjet projet = WDProjet.getInstance();
				LocalService _svc = projet.getServiceLocal(false);
				if(_svc != null)
				{
					_svc.stop();
				}	
				projet.checkFinApplication(null);
			}	
		}
	}
	
	private static final String[] errorMessages = 
	{
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars(""))
	};

	// Ne rien modifier dans cette méthode
	private static String decrypt(char[] chars)
	{
		int nLen = chars.length;
		for(int i = 0; nLen > i; ++i)
		{
			char c = chars[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 0x42;
					break;
				case 1:
					key = 0x4A;
					break;
				case 2:
					key = 0x46;
					break;
				case 3:
					key = 0x3F;
					break;
				default:
					key = 0x3B;
					break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	
	// Ne rien modifier dans cette méthode
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x3B;
		}
		return chars;
	}

}
