/*
 * Checked file error built from a message, from a message with detail, or from a code and message
 * where only the message is passed on.
 */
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

	/** nCode : le code de l'erreur système, que rien ne relit. */
	public FileException(int nCode, String sMessage)
	{
		super(sMessage);
	}
}
