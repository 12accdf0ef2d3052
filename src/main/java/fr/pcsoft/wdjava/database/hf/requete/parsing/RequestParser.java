package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Analyseur de requête d'un dialecte SQL (SqlDialect.createParser).
 */
public interface RequestParser
{
}
