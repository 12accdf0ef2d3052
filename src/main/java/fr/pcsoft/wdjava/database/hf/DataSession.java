package fr.pcsoft.wdjava.database.hf;

/**
 * Session de données associée à un contexte d'exécution.
 */
public interface DataSession
{
}
