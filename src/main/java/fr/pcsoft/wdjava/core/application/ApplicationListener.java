/*
 * Callbacks for project-wide events; WDProjet.checkFinApplication calls onFermetureProjet on each
 * registered listener, in registration order, once no other window is open.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des événements de l'application, enregistré auprès du projet ({@link WDProjet#ajouterEcouteur}).
 */
public interface ApplicationListener
{
	/**
	 * Appelée quand le projet se ferme.
	 */
	public void onFermetureProjet();

	public void onChangementTitre(String nouveauTitre);

	public void onLowMemory();

	public void onCharsetChanged(String nouveauCharset);
}
