/*
 * Execution state kept for one thread: the current object, the current page and the ContextThread
 * that entered the context first.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.thread.ContextThread;
import fr.pcsoft.wdjava.ui.Page;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Contexte d'exécution WL d'un thread : l'objet et la page courants.
 */
public class WDContexte
{
	private Object m_objetCourant = null;
	private Page m_pageCourante = null;
	private ContextThread m_thread = null;

	public Object getCurrentObject()
	{
		return m_objetCourant;
	}

	/**
	 * L'objet courant quand c'est un élément de l'interface (une fenêtre ou un champ), sinon null.
	 */
	public UIElement getCurrentElement()
	{
		// Any current object that is not a UIElement, including null, gives null.
		return m_objetCourant instanceof UIElement ? (UIElement) m_objetCourant : null;
	}

	public Page getCurrentPage()
	{
		return m_pageCourante;
	}

	/**
	 * Entre dans le contexte pour le thread.
	 * @return <code>true</code> à la première entrée, <code>false</code> si un thread y est déjà entré.
	 */
	public synchronized boolean enter(int nModeSession, ContextThread thread)
	{
		// The first caller wins. Every later call returns false, even one from the same thread,
		// and nModeSession has no effect on the result.
		if(m_thread != null)
		{
			return false;
		}
		m_thread = thread;
		return true;
	}
}
