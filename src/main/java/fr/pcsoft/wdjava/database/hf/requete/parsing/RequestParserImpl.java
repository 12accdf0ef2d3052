package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlGenerator;

/**
 * Analyseur de requête qui génère le SQL du dialecte donné.
 */
public class RequestParserImpl implements RequestParser
{
	private final SqlGenerator m_dialecte;

	public RequestParserImpl(SqlGenerator dialecte)
	{
		m_dialecte = dialecte;
	}
}
