/*
 * Both calls return at once and do nothing.
 */
package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.notification.NotificationData;

/**
 * Stand-in for the project's local service (an Android service that shows a thread's notification
 * and keeps the app alive). Nothing in the app creates one; these calls only let ContextThread run.
 */
public class LocalService
{
	public void handleNotification(NotificationData notification)
	{
	}

	public void stop()
	{
	}
}
