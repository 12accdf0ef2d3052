/*
 * Checked error thrown by initArbre and passed on through getArbre when the tree cannot be built.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Erreur levée quand l'arbre d'une requête ne peut pas être construit.
 */
public class WDInvalidSQLException extends Exception
{
	public WDInvalidSQLException(String sMessage)
	{
		super(sMessage);
	}
}
