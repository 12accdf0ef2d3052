package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

/**
 * Sémaphore compteur : le nombre courant est comparé au nombre maximal pour bloquer ou libérer
 * les Threads qui l'attendent.
 * <br>Le sémaphore est enregistré auprès du {@link ContextThread} courant tant qu'il est en attente
 * de libération.
 */
public class CountingSemaphore
{
	private int						maxCount	= 1;
	protected int					count		= 0;

	public CountingSemaphore()
	{
		super();
		maxCount = 1;
		count = 0;
	}

	/**
	 * @param maximum
	 *            Le nombre maximum du sémaphore (au moins 1).
	 * @param nombreInitial
	 *            Le nombre courant au départ, compris entre 0 et <code>maximum</code>.
	 * @throws IllegalArgumentException
	 *             si les valeurs sont hors limites.
	 */
	public CountingSemaphore(int maximum, int nombreInitial) throws IllegalArgumentException
	{
		super();
		if(maximum >= 1 && nombreInitial >= 0 && nombreInitial <= maximum)
		{
			maxCount = maximum;
			count = nombreInitial;
		}
		else
		{
			throw new IllegalArgumentException(LocalizedMessages.formatMessageNoArgsB(messages[0]));
		}
	}

	/**
	 * @param nombre
	 *            le nombre à retirer du nombre courant. Il ne peut pas dépasser le nombre courant.
	 * @return le nouveau nombre courant du sémaphore.
	 * <br>Cette méthode retire le sémaphore du {@link ContextThread} courant.
	 * @throws IllegalArgumentException
	 *             si le nombre demandé est supérieur au nombre courant du sémaphore.
	 */
	public synchronized int acquire(int nombre) throws IllegalArgumentException
	{
		if(nombre > count)
		{
			throw new IllegalArgumentException(LocalizedMessages.formatMessageNoArgsB(messages[1]));
		}
		else if(count == maxCount)
		{
			for(int i = 0; i <= nombre; ++i)
				notify();
		}
		count -= nombre;
		Thread currentThread = Thread.currentThread();
		if(currentThread instanceof ContextThread)
		{
			((ContextThread)currentThread).removeSemaphore(this);
		}
		return count;
	}

	/**
	 * Cette méthode permet de fermer le sémaphore : les Threads en attente sont réveillés.
	 */
	public synchronized void close()
	{
		notifyAll();
		count = -1;
	}

	/**
	 * @param timeout
	 *            permet de positionner le temps maximum à attendre
	 * @return <code>false</code> si l'attente a échoué, <code>true</code> sinon.
	 * @throws InterruptedException
	 *             si le Thread est interrompu
	 */
	public synchronized boolean enterWithTimeout(int timeout) throws InterruptedException
	{
		long refTime = System.currentTimeMillis();
		final Thread currentThread = Thread.currentThread();
		while(count > 0 && count == maxCount)
		{
			if(ThreadManager.waitTimed(this,timeout))
			{
				long now = System.currentTimeMillis();
				timeout -= Math.max(0,now - refTime);
				refTime = now;
			}
			else
			{
				return false;
			}
		}
		if(count >= 0)
		{
			count++;
			if(currentThread instanceof ContextThread)
			{
				((ContextThread)currentThread).addSemaphore(this);
			}
		}
		return true;
	}

	private static final String[]	messages			= {
			decrypt(toChars("")),
			decrypt(toChars("")),};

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
					key = 0x7F;
					break;
				case 1:
					key = 0x1A;
					break;
				case 2:
					key = 0x6D;
					break;
				case 3:
					key = 0x29;
					break;
				default:
					key = 0x2A;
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
			chars[0] ^= 0x2A;
		}
		return chars;
	}
}
