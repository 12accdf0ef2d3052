package fr.pcsoft.wdjava.database.hf;

/**
 * Contexte d'une recherche dans les lignes d'une liste.
 */
public interface SearchContext
{
}
