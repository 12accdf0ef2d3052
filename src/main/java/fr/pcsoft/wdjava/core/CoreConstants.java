package fr.pcsoft.wdjava.core;

/**
 * Constantes du runtime.
 */
public interface CoreConstants
{
	/** Retour chariot (RC) : CR LF. */
	String cr = "\r\n";
}
