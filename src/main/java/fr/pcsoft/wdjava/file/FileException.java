package fr.pcsoft.wdjava.file;

/**
 * Erreur sur un fichier.
 */
public class FileException extends Exception
{
	private int m_nCode = 0;

	public FileException(String sMessage)
	{
		super(sMessage);
	}

	public FileException(int nCode, String sMessage)
	{
		super(sMessage);
		m_nCode = nCode;
	}

	public int getCode()
	{
		return m_nCode;
	}
}
