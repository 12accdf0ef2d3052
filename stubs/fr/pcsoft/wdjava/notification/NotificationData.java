package fr.pcsoft.wdjava.notification;

/**
 * Stand-in for the data of a notification handed to the local service (see LocalService): nothing in
 * the app builds one.
 */
public class NotificationData
{
}
