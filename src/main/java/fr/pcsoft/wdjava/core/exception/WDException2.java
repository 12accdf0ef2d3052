package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur du runtime remontée à l'appelant, avec le détail de sa cause.
 */
public class WDException2 extends WDException
{
	private String m_sDetails = "";

	/**
	 * Constructeur.
	 *
	 * @param message
	 *    Message de l'exception.
	 */
	public WDException2(String message)
	{
		super(message);
	}

	public WDException2(String message, String sDetails)
	{
		super(message);
		m_sDetails = sDetails;
	}

	/** nCode : le code de l'erreur, que rien ne relit. */
	public WDException2(String message, int nCode)
	{
		super(message);
	}

	public String getDetails()
	{
		return m_sDetails;
	}
}
