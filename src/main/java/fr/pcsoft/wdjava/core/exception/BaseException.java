/*
 * Checked exception that keeps a details text apart from its message. The one-argument constructor
 * leaves the details as an empty string rather than null.
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * Base des erreurs applicatives : un message et, à part, le détail de l'erreur qui l'a causée.
 */
public class BaseException extends Exception
{
	private String m_sDetails = "";

	public BaseException(String sMessage)
	{
		super(sMessage);
	}

	public BaseException(String sMessage, String sDetails)
	{
		super(sMessage);
		m_sDetails = sDetails;
	}

	public String getDetails()
	{
		return m_sDetails;
	}
}
