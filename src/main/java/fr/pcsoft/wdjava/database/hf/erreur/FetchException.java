package fr.pcsoft.wdjava.database.hf.erreur;

/**
 * Erreur de lecture des lignes d'une source de données.
 */
public class FetchException extends Exception
{
}
