package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlGenerator;

/**
 * Analyseur de requête qui génère le SQL du dialecte donné.
 */
public class RequestParserImpl implements RequestParser
{
	/** Le dialecte donné n'est pas encore lu : l'analyseur n'a aucun membre. */
	public RequestParserImpl(SqlGenerator dialecte)
	{
	}
}
