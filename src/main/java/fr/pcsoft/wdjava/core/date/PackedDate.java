/*
 * Packs a date into one long so that it can be compared, hashed and used as a key cheaply. The
 * constructors also store the weekday and the week of the month, and each accessor reads its field
 * back out with a shift and a mask. now() returns a static cached instance shared by all callers.
 * isHoliday stores a lazily computed flag inside val. Equality, ordering and hashing use only the
 * year, month and day.
 */
package fr.pcsoft.wdjava.core.date;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PackedDate implements Comparable {
	// Bits 0-7 day, 8-15 month, 16-31 year, 32-39 day of week, 40-47 week of month,
	// 48-55 cached holiday flag (0 not computed, 1 no, 2 yes)
	private long val = 0L;
	private static long lastUpdate = 0L;
	private static PackedDate cachedNow = null;

	private PackedDate(byte day, byte month, short year) {
		// Example: 25/12/2024 packs as 25 | 12 << 8 | 2024 << 16, which gives 132647961.
		this.val = (month & 0xFF) << 8 | day | (year & 0xFFFF) << 16;
	}

	public PackedDate(WDDate date) {
		this((byte) date.getDay(), (byte) date.getMonth(), (short) date.getYear());
		// The week of the month is ceil(day / 7): days 1 to 7 give 1, day 8 gives 2, and day 31
		// gives 5.
		byte weekOfMonth = (byte) Math.ceil(date.getDay() / 7.0D);
		this.val = (long) (weekOfMonth & 0xFF) << 40 | (long) (date.getDayOfWeek() & 0xFF) << 32 | this.val;
	}

	public PackedDate(Calendar calendar) {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so it goes through toOneBased before packing, and
		// copyToCalendar reverses this with toZeroBased.
		int month = DateUtils.toOneBased(calendar.get(Calendar.MONTH));
		int year = calendar.get(Calendar.YEAR);
		int weekDay = DateUtils.toWeekdayIndex(calendar.get(Calendar.DAY_OF_WEEK));
		byte weekOfMonth = (byte) Math.ceil(day / 7.0D);
		this.val = day | (month & 0xFF) << 8 | (year & 0xFFFF) << 16 | (long) (weekDay & 0xFF) << 32 | (long) (weekOfMonth & 0xFF) << 40;
	}

	// Current date, recomputed at most once a minute
	public static final PackedDate now() {
		long currentTime = System.currentTimeMillis();
		// A new instance is built only when none exists or more than 60000 ms have passed, so just
		// after midnight now() can return the previous day for up to a minute.
		if (cachedNow == null || currentTime - lastUpdate > 60000L) {
			GregorianCalendar calendar = CoreUtils.getCalendar();
			calendar.setTimeInMillis(currentTime);
			cachedNow = new PackedDate(calendar);
			lastUpdate = currentTime;
		}

		return cachedNow;
	}

	public final byte getDay() {
		return (byte) (this.val & 0xFF);
	}

	public final byte getMonth() {
		return (byte) (this.val >> 8 & 0xFF);
	}

	public final short getYear() {
		return (short) (this.val >> 16 & 0xFFFF);
	}

	public final byte getWeekDay() {
		return (byte) (this.val >> 32 & 0xFF);
	}

	public final byte getWeekOfMonth() {
		return (byte) (this.val >> 40 & 0xFF);
	}

	public final void copyToCalendar(Calendar calendar) {
		calendar.set(getYear(), DateUtils.toZeroBased(getMonth()), getDay());
	}

	public final boolean isHoliday() {
		byte b = (byte) (this.val >> 48 & 0xFF);
		// A zero means not yet computed: HolidayCalendar is asked once, and its answer is stored
		// in bits 48-55 as 2 for yes or 1 for no, so later calls skip the lookup.
		if (b == 0) {
			b = (byte) (HolidayCalendar.isHoliday(this) ? 2 : 1);
			this.val = (long) (b & 0xFF) << 48 | this.val;
		}
		return b == 2;
	}

	public final boolean isAfterEither(PackedDate first, PackedDate second) {
		// Returns true when first lies after this date or this date lies after second; a null
		// bound is skipped, so with both bounds null the result is false.
		return (((first != null) && (first.isAfter(this))) || ((second != null) && (isAfter(second))));
	}

	@Override
	public int hashCode() {
		return (getYear() & 0xFFFF) << 16 | (getMonth() & 0xFF) << 8 | getDay() & 0xFF;
	}

	public boolean equalsDate(PackedDate other) {
		return (other != null) && (getDay() == other.getDay()) && (getMonth() == other.getMonth()) && (getYear() == other.getYear());
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof PackedDate?equalsDate((PackedDate) o):super.equals(o));
	}

	public boolean isAfter(PackedDate other) {
		short y1 = getYear();
		byte m1 = getMonth();
		return (y1 > other.getYear()) || ((y1 == other.getYear()) && ((m1 > other.getMonth()) || ((m1 == other.getMonth()) && (getDay() > other.getDay()))));
	}

	@Override
	public int compareTo(Object o) {
		return compareWith((PackedDate) o);
	}

	public int compareWith(PackedDate other) {
		// isAfter reads other before equalsDate checks it for null, so other must not be null.
		return isAfter(other) ? 1 : equalsDate(other) ? 0 : -1;
	}

	public boolean isSaturday() {
		return getWeekDay() == 6;
	}

	public boolean isSunday() {
		return getWeekDay() == 7;
	}

	@Override
	public String toString() {
		return getDay() + "/" + getMonth() + "/" + getYear();
	}

	// Sortable key in the form YYYYMMDD
	public String toKey() {
		// Example: 5 March 2024 gives 20240305, so sorting the keys as strings gives date order.
		return new StringBuffer(8).append(CoreUtils.padNumber(getYear(), 4)).append(CoreUtils.padNumber(getMonth(), 2)).append(CoreUtils.padNumber(getDay(), 2)).toString();
	}
}
