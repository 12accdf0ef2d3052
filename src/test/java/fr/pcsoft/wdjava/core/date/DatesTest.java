/*
 * Robolectric tests of the date helpers: DateUtils masks and calendar arithmetic on WDDate and
 * WDDateHeure values, PackedDate, HexCodec, zone conversion and SizeEstimator. Each test builds
 * its own values. Only the zone test touches shared state, the JVM default time zone, and it
 * restores that zone in a finally block.
 */
package fr.pcsoft.wdjava.core.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatesTest
{
	@Test
	public void formatsADateAndADurationWithAMask()
	{
		// In the mask, JJ is the day, AAAA the four-digit year and AA its last two digits; the
		// month is left out, so none appears.
		assertEquals("16/2026 26", DateUtils.formatDate(new WDDate("20261216"), "JJ/AAAA AA"));
		// 93784567 ms is 1 day (86400000 ms) plus 7384567 ms, which splits into 2 h, 3 min, 4 s
		// and 567 ms.
		assertEquals("1 02:03:04.567", DateUtils.formatDuration(new WDDuree(93784567L), "J HH:MM:SS.LLL"));
		// A leading + in the mask makes the sign print, so a negative duration shows a "-".
		assertEquals("-1 02", DateUtils.formatDuration(new WDDuree(-93784567L), "+J HH"));
		// From 10:00:00.000 one day to 12:30:15.250 the next is 1 day 2 h 30 min 15.25 s, written
		// as the sign, seven digits of days, then HHMMSS and hundredths.
		assertEquals("+000000102301525", DateUtils.getDurationString(new WDDateHeure("20261216100000000"), new WDDateHeure("20261217123015250")));
	}

	@Test
	public void calendarArithmetic()
	{
		WDDate date = new WDDate("20261216");
		// Weekdays count from Monday as 1, so a Wednesday is 3; toWeekdayIndex maps
		// Calendar.WEDNESDAY (4) onto the same scale.
		assertEquals(3, date.getDayOfWeek());
		assertEquals(3, DateUtils.toWeekdayIndex(Calendar.WEDNESDAY));
		// From 1 March to 16 December there are 30 days left in March, 245 for April to November,
		// then 15, which gives 290.
		assertEquals(290, DateUtils.daysBetween(new WDDate("20260301"), date));
		// Weeks run from Monday to Sunday, and these calls return new dates; the next check shows
		// the original date is unchanged.
		assertEquals("20261214", DateUtils.toStartOfWeek(date).getString());
		assertEquals("20261220", DateUtils.toEndOfWeek(date).getString());
		assertEquals("20261216", date.getString());
		// February 2026 ends on the 28th while 2028 is a leap year; 2100 is not, because century
		// years must divide by 400.
		assertEquals("20260228", DateUtils.toLastOfMonth(new WDDate("20260210")).getString());
		assertEquals("20280229", DateUtils.newLastOfMonth(2028, 2).getString());
		assertEquals("20260101", DateUtils.newFirstOfYear(2026).getString());
		assertTrue(new WDDate("20280101").isLeapYear());
		assertFalse(new WDDate("21000101").isLeapYear());
		// Under the first counting, week 51 of 2026 starts on Monday 14 December; the false flag
		// picks a counting that places it seven days later.
		assertEquals("20261214", DateUtils.getWeekDate(51, 2026, true).getString());
		assertEquals("20261221", DateUtils.getWeekDate(51, 2026, false).getString());
		// 10 March 2025 plus 1 year, 9 months and 6 days reaches 16 December 2026, written as four
		// digits of years, then two of months and two of days.
		assertEquals("00010906", DateUtils.getDateDifference(new WDDate("20250310"), date));
		assertEquals("20260405", DateUtils.getEasterDate(2026));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), DateUtils.getCurrentDay());
	}

	@Test
	public void aMonthOutOfRangeIsAnError()
	{
		// Months run from 1 to 12, and 13 raises WDException instead of rolling into the next
		// year.
		assertThrows(WDException.class, () -> DateUtils.newFirstOfMonth(2026, 13));
	}

	@Test
	public void packsADateAndReadsItBack()
	{
		PackedDate date = new PackedDate(new WDDate("20261219"));
		assertEquals(19, date.getDay());
		assertEquals(12, date.getMonth());
		assertEquals(2026, date.getYear());
		// 19 December 2026 is a Saturday (6 on the Monday-based scale); December 2026 starts on a
		// Tuesday, so Monday-based weeks put the 19th in the third week.
		assertEquals(6, date.getWeekDay());
		assertEquals(3, date.getWeekOfMonth());
		assertEquals("20261219", date.toKey());
		assertEquals("19/12/2026", date.toString());
		assertTrue(date.isSaturday());
		assertFalse(date.isSunday());

		// A calendar built with the zero-based Calendar.DECEMBER packs to the same date, so
		// compareWith gives 0; a later date gives 1.
		PackedDate parCalendrier = new PackedDate(new GregorianCalendar(2026, Calendar.DECEMBER, 19));
		assertEquals(0, date.compareWith(parCalendrier));
		assertEquals(6, parCalendrier.getWeekDay());
		assertEquals(1, new PackedDate(new WDDate("20261220")).compareWith(date));
	}

	@Test
	public void hexadecimal()
	{
		assertEquals(31L, HexCodec.parseHexLong("1F"));
		// A 32-bit value prints as four two-digit byte groups, and an 8-byte value prints as two
		// eight-digit groups with the high part first.
		assertEquals("00 00 00 FF", HexCodec.formatHexValue(new fr.pcsoft.wdjava.core.types.WDEntier(255), 2));
		assertEquals("000000FF FFFFFFFF", HexCodec.formatHexValue(new fr.pcsoft.wdjava.core.types.WDEntier8(0xFFFFFFFFFFL), 8));
		// Input groups of the given byte width are read low byte first: "1234" with width 2 gives
		// 0x34 then 0x12, while width 1 keeps the order.
		assertEquals(java.util.Arrays.toString(new byte[] {0x12, 0x34}), java.util.Arrays.toString(HexCodec.hexToBytes("12 34", 1)));
		assertEquals(java.util.Arrays.toString(new byte[] {0x34, 0x12}), java.util.Arrays.toString(HexCodec.hexToBytes("1234", 2)));
		assertThrows(WDException.class, () -> HexCodec.parseHexLong("1G"));
	}

	@Test
	public void aFullLongAndATrailingGroupAreKept()
	{
		// Sixteen F digits fill all 64 bits and wrap to -1 rather than being refused, and a
		// shorter trailing group such as "56" is still decoded.
		assertEquals(-1L, HexCodec.parseHexLong("FFFFFFFFFFFFFFFF"));
		assertEquals(java.util.Arrays.toString(new byte[] {0x34, 0x12, 0x56}), java.util.Arrays.toString(HexCodec.hexToBytes("1234 56 ", 2)));
	}

	@Test
	public void convertsToAZoneWithTheOffsetsOfTheGivenInstant()
	{
		java.util.TimeZone local = java.util.TimeZone.getDefault();
		// The expected offsets hold only for Paris, so the default zone is forced here and
		// restored in finally even when an assertion fails.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Paris"));
		try
		{
			java.util.TimeZone utc = java.util.TimeZone.getTimeZone("UTC");
			long hiver = new GregorianCalendar(2026, Calendar.JANUARY, 15).getTimeInMillis();
			long ete = new GregorianCalendar(2026, Calendar.JULY, 15).getTimeInMillis();
			// Going to UTC from Paris time adds one hour in January and two in July, so the offset
			// is taken at the given instant with summer time included; fromZoneMillis subtracts
			// the same amount.
			assertEquals(hiver + 3600000L, DateUtils.toZoneMillis(hiver, utc));
			assertEquals(ete + 7200000L, DateUtils.toZoneMillis(ete, utc));
			assertEquals(hiver - 3600000L, DateUtils.fromZoneMillis(hiver, utc));
			assertEquals(ete - 7200000L, DateUtils.fromZoneMillis(ete, utc));
		}
		finally
		{
			java.util.TimeZone.setDefault(local);
		}
	}

	@Test
	public void sizes()
	{
		assertEquals(8, SizeEstimator.getTypeSize(5));
		assertEquals(9, SizeEstimator.getTypeSize(24));
		assertEquals(44L, SizeEstimator.getStringSize("abc"));
		assertEquals(24L, SizeEstimator.getByteArraySize(new byte[10]));
	}
}
