/*
 * Options a field of a query tree can carry, stored per Rubrique.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Options d'un élément de l'arbre d'une requête.
 */
public enum EWDOptionRequete
{
	TRI,
	INDEX_RUB
}
