package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ContextStore;
import fr.pcsoft.wdjava.database.hf.DataSession;

/**
 * Cette interface permet d'associer un contexte d'exécution et une {@link DataSession} à un thread.
 */
public interface ContextHolder
{
	/**
	 * Cette méthode permet de récupérer le {@link ContextHolder} parent de notre {@link ContextHolder}.
	 * @return le {@link ContextHolder} parent, <code>null</code> s'il n'y a pas de parent.
	 */
	public ContextHolder getParent();
	
	/**
	 * Cette méthode permet d'accéder au {@link ContextStore} associé à l'objet.
	 * @return l'objet contenant les informations du contexte d'exécution.
	 */
	public ContextStore getContext();
	
	/**
	 * Cette méthode permet d'accéder à la {@link DataSession} liée à notre {@link ContextHolder}.
	 * @return la {@link DataSession} liée à ce {@link ContextHolder}, <code>null</code> sinon.
	 */
	public <T extends DataSession> T getDataSession();

	/**
	 * Cette méthode permet de positionner le {@link DataSession} associé au contexte d'exécution.
	 * @param session le {@link DataSession} à associer à notre {@link ContextHolder}.
	 */
	public void setDataSession(DataSession session);

	/**
	 * Mode d'ouverture pour {@link #enterContext(int)}.
	 */
	public static final int MODE_NONE 	= 0;

	/**
	 * Mode d'ouverture pour {@link #enterContext(int)}.
	 */
	public static final int MODE_ALL  	= -1;

	/**
	 * Mode d'ouverture pour {@link #enterContext(int)}.
	 */
	public static final int MODE_ONE 	= 1;

	/**
	 * Cette méthode permet de démarrer l'exécution.
	 */
	public void launch();

	/**
	 * Cette méthode permet d'entrer dans le contexte d'exécution lié à notre {@link ContextHolder}.
	 * @param _typeDataSession le type d'ouverture des {@link DataSession}s.
	 * @return <code>true</code> si l'entrée dans le contexte a été effectuée, <code>false</code> sinon.
	 * @see #getDataSession()
	 */
	public boolean enterContext(int _typeDataSession);
	
	
	public ThreadListener getListener();

}
