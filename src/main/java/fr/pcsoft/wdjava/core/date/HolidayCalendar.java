/*
 * Holiday test that answers false for every date it is given.
 */
package fr.pcsoft.wdjava.core.date;

/**
 * Jours fériés : le projet n'en déclare aucun.
 */
class HolidayCalendar
{
	static boolean isHoliday(PackedDate date)
	{
		return false;
	}
}
