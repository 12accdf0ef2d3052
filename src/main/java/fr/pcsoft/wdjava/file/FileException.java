package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.BaseException;

/**
 * Erreur sur un fichier : un message et le détail de sa cause.
 */
public class FileException extends BaseException
{
	public FileException(String sMessage)
	{
		super(sMessage);
	}

	public FileException(String sMessage, String sDetails)
	{
		super(sMessage, sDetails);
	}
}
