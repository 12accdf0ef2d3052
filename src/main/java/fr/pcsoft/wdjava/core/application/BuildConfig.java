package fr.pcsoft.wdjava.core.application;

/**
 * Configuration du build de l'application.
 */
public class BuildConfig
{
	/**
	 * Section de la configuration de l'application propre au build.
	 */
	public static final String BUILD = "";
}
