/*
 * Configuration lookup in which every section and key resolves to the default value the caller
 * passes.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Configuration de l'application.
 */
public class ApplicationConfig
{
	/**
	 * Valeur configurée pour la clé de la section : l'application de ce build n'en configure aucune,
	 * la valeur par défaut est donc renvoyée.
	 */
	public static String getValue(String sSection, String sCle, String sDefaut)
	{
		return sDefaut;
	}
}
