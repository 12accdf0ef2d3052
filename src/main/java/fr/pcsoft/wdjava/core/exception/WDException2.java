package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Exception WinDev.
 */
public class WDException2 extends WDException
{
	private String m_sDetails = "";
	private int m_nCode = 0;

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

	public WDException2(String message, int nCode)
	{
		super(message);
		m_nCode = nCode;
	}

	public String getDetails()
	{
		return m_sDetails;
	}

	public int getCode()
	{
		return m_nCode;
	}
}
