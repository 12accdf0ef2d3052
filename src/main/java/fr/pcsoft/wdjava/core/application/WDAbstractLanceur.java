/*
 * Runnable launcher whose two abstract steps a concrete subclass supplies.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Point d'entrée du projet : l'activité de lancement appelle init() puis run().
 */
public abstract class WDAbstractLanceur implements Runnable
{
	public abstract void init();

	@Override
	public abstract void run();
}
