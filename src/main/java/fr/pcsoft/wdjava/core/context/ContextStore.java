/*
 * Keeps one object per class for a single execution context. forClass returns the stored instance,
 * or builds one with the class's declared no-argument constructor and keeps it. close empties the
 * map, so the next request builds new objects.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.erreur.WDException;

import java.util.HashMap;

/**
 * Stockage du contexte d'exécution d'un thread : un objet par classe, créé à la première demande.
 */
public class ContextStore
{
	private final HashMap<Class<?>, Object> m_objets = new HashMap<Class<?>, Object>();

	/**
	 * Synchronized so that two threads asking for the same class at the same time cannot each
	 * build and store their own instance.
	 */
	public synchronized <T> T forClass(Class<T> classe)
	{
		Object objet = m_objets.get(classe);
		if(objet == null)
		{
			try
			{
				objet = classe.getDeclaredConstructor().newInstance();
			}
			catch(ReflectiveOperationException e)
			{
				// A class without a usable no-argument constructor, or one whose constructor
				// throws, ends as a WDException whose message is the class name.
				throw new WDException(classe.getName(), e);
			}
			m_objets.put(classe, objet);
		}
		return classe.cast(objet);
	}

	public synchronized void close()
	{
		m_objets.clear();
	}
}
