/*
 * Reflective procedure call: create resolves a MethodRef to a public method of the target's class
 * by name and parameter count, execute invokes it with WDObjet arguments, and invoke does both in
 * one step, resolving the method again on every call.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Appel d'une procédure ({@link MethodRef}) : la méthode publique de ce nom qui prend le nombre de
 * paramètres donné.
 */
public class WDCallback
{
	private Object m_cible;
	private Method m_methode;

	private WDCallback(Object cible, Method methode)
	{
		m_cible = cible;
		m_methode = methode;
	}

	public static WDCallback create(MethodRef procedure, int nNbParametres, boolean bOption)
	{
		// getMethods covers public methods, inherited ones included; the first with a matching
		// name and count wins, and if none matches a WDException is thrown.
		for(Method methode : procedure.getCible().getClass().getMethods())
		{
			if(methode.getName().equals(procedure.toString()) && methode.getParameterCount() == nNbParametres)
			{
				return new WDCallback(procedure.getCible(), methode);
			}
		}
		throw new WDException("Procédure inconnue : " + procedure);
	}

	public static WDObjet invoke(MethodRef procedure, WDObjet... params)
	{
		return create(procedure, params.length, false).execute(params);
	}

	/**
	 * Appelle la procédure.
	 * @return la valeur qu'elle renvoie, <code>null</code> si elle n'en renvoie pas.
	 */
	public WDObjet execute(WDObjet[] params)
	{
		try
		{
			// The array is spread as the method's arguments, so its length must match the
			// parameter count; a void method yields null. An exception thrown inside the procedure
			// is unwrapped to its cause before WDErreurManager gets it, and if the handler
			// returns, execute returns null.
			return (WDObjet) m_methode.invoke(m_cible, (Object[]) params);
		}
		catch(InvocationTargetException e)
		{
			WDErreurManager.handleException(e.getCause());
		}
		catch(IllegalAccessException e)
		{
			WDErreurManager.handleException(e);
		}
		return null;
	}

	public void release()
	{
		// After release the callback keeps no reference to its target or method.
		m_cible = null;
		m_methode = null;
	}
}
