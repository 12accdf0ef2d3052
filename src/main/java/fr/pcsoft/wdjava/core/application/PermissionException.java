/*
 * Checked exception whose message is the name of the missing permission.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Une permission que l'application n'a pas.
 */
public class PermissionException extends Exception
{
	public PermissionException(String sMessage)
	{
		super(sMessage);
	}
}
