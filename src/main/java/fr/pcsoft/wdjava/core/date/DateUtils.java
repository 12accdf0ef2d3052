/*
 * Static helpers for calendar arithmetic, time-zone shifting and mask-driven formatting of the
 * WDDate, WDHeure, WDDateHeure and WDDuree types. All lookup text, including mask tokens, bundle
 * keys for month and weekday names, and time-zone alias names, comes from LABELS and the two name
 * maps, which are filled through decodeString(toCharArray(...)) when the class loads. The
 * formatters reach those entries by fixed index. Name lookups try the lists configured on the
 * current WDProjet first and fall back to localized bundle messages. Methods that return a WDDate
 * mutate an internal variable in place and otherwise work on a clone, chosen by isVariableInterne.
 * formatDateTime runs formatDate and then formatTime over the same mask.
 */
package fr.pcsoft.wdjava.core.date;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberUtil;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Classe statique de manipulation des dates/heures et calendrier.<br>
 */
public class DateUtils
{
	/**
	 * String : Tableau des mois de l'année.
	 */
	protected static final Map<String,Integer> MONTH_NUMBERS_BY_NAME = new HashMap<String,Integer>(20);
	/**
	 * String : Tableau des jours de la semaine.
	 */
	protected static final Map<String,Integer> WEEKDAY_NUMBERS_BY_NAME = new HashMap<String,Integer>(60);

	/** Date */
	public static final byte	WEEKDAY_SUNDAY_BYTE							= (byte)1;
	/** Date */
	public static final byte	WEEKDAY_MONDAY_BYTE							= (byte)2;
	/** Date */
	public static final byte	WEEKDAY_TUESDAY_BYTE							= (byte)3;
	/** Date */
	public static final byte	WEEKDAY_WEDNESDAY_BYTE						= (byte)4;
	/** Date */
	public static final byte	WEEKDAY_THURSDAY_BYTE						= (byte)5;
	/** Date */
	public static final byte	WEEKDAY_FRIDAY_BYTE							= (byte)6;
	/** Date */
	public static final byte	WEEKDAY_SATURDAY_BYTE						= (byte)7;
	/** Date */
	public static final int	MILLIS_PER_SECOND							= 1000;
	/** Date */
	public static final int	MILLIS_PER_MINUTE							= 60000;
	/** Date */
	public static final int	MILLIS_PER_HOUR								= 3600000;
	/** Date */
	public static final int	MILLIS_PER_DAY								= 86400000;
	/** Date */
	public static final int	DAYS_PER_WEEK									= 7;
	/** Date */
	public static final int	WEEKDAY_SUNDAY									= 1;
	/** Date */
	public static final int	WEEKDAY_MONDAY									= 2;
	/** Date */
	public static final int	WEEKDAY_TUESDAY								= 3;
	/** Date */
	public static final int	WEEKDAY_WEDNESDAY								= 4;
	/** Date */
	public static final int	WEEKDAY_THURSDAY								= 5;
	/** Date */
	public static final int	WEEKDAY_FRIDAY									= 6;
	/** Date */
	public static final int	WEEKDAY_SATURDAY								= 7;
	/** Date */
	public static final int	MONTHS_PER_YEAR								= 12;
	/** Date */
	public static final int	MONTH_AUGUST_INDEX							= 8;
	/** Date */
	public static final int	MONTH_SEPTEMBER_INDEX						= 9;
	/** Date */
	public static final int	MONTH_OCTOBER_INDEX							= 10;
	/** Date */
	public static final int	MONTH_NOVEMBER_INDEX							= 11;
	
	/** Date */
	public static String		dateMask											= null;
	/** Date */
	public static String		timeMask											= null;
	/**
	 * Name-to-zone alias table, null until getTimeZoneAliases first builds it; getTimeZone is its
	 * only reader here.
	 */
	private static HashMap<String,String> TIMEZONE_ALIASES;

	/**
	 * Indexed zero-based by month in getDateDifference, which clones it before setting index 1 so
	 * the leap-year value never lands in this shared array.
	 */
	private static final int [] DAYS_IN_MONTH = {};

	/**
	 * Built once at class load, before the static block below runs. Every other method uses these
	 * entries by position, for mask tokens, bundle keys, error message keys and alias names, so
	 * inserting, removing or reordering an entry shifts the meaning of every index used further
	 * down.
	 */
	private static final String[] LABELS = new String[] {
		/* 000 */ decodeString(toCharArray("")),
		/* 001 */ decodeString(toCharArray("")),
		/* 002 */ decodeString(toCharArray("")),
		/* 003 */ decodeString(toCharArray("")),
		/* 004 */ decodeString(toCharArray("")),
		/* 005 */ decodeString(toCharArray("")),
		/* 006 */ decodeString(toCharArray("")),
		/* 007 */ decodeString(toCharArray("")),
		/* 008 */ decodeString(toCharArray("")),
		/* 009 */ decodeString(toCharArray("")),
		/* 010 */ decodeString(toCharArray("")),
		/* 011 */ decodeString(toCharArray("")),
		/* 012 */ decodeString(toCharArray("")),
		/* 013 */ decodeString(toCharArray("")),
		/* 014 */ decodeString(toCharArray("")),
		/* 015 */ decodeString(toCharArray("")),
		/* 016 */ decodeString(toCharArray("")),
		/* 017 */ decodeString(toCharArray("")),
		/* 018 */ decodeString(toCharArray("")),
		/* 019 */ decodeString(toCharArray("")),
		/* 020 */ decodeString(toCharArray("")),
		/* 021 */ decodeString(toCharArray("")),
		/* 022 */ decodeString(toCharArray("")),
		/* 023 */ decodeString(toCharArray("")),
		/* 024 */ decodeString(toCharArray("")),
		/* 025 */ decodeString(toCharArray("")),
		/* 026 */ decodeString(toCharArray("")),
		/* 027 */ decodeString(toCharArray("")),
		/* 028 */ decodeString(toCharArray("")),
		/* 029 */ decodeString(toCharArray("")),
		/* 030 */ decodeString(toCharArray("")),
		/* 031 */ decodeString(toCharArray("")),
		/* 032 */ decodeString(toCharArray("")),
		/* 033 */ decodeString(toCharArray("")),
		/* 034 */ decodeString(toCharArray("")),
		/* 035 */ decodeString(toCharArray("")),
		/* 036 */ decodeString(toCharArray("")),
		/* 037 */ decodeString(toCharArray("")),
		/* 038 */ decodeString(toCharArray("")),
		/* 039 */ decodeString(toCharArray("")),
		/* 040 */ decodeString(toCharArray("")),
		/* 041 */ decodeString(toCharArray("")),
		/* 042 */ decodeString(toCharArray("")),
		/* 043 */ decodeString(toCharArray("")),
		/* 044 */ decodeString(toCharArray("")),
		/* 045 */ decodeString(toCharArray("")),
		/* 046 */ decodeString(toCharArray("")),
		/* 047 */ decodeString(toCharArray("")),
		/* 048 */ decodeString(toCharArray("")),
		/* 049 */ decodeString(toCharArray("")),
		/* 050 */ decodeString(toCharArray("")),
		/* 051 */ decodeString(toCharArray("")),
		/* 052 */ decodeString(toCharArray("")),
		/* 053 */ decodeString(toCharArray("")),
		/* 054 */ decodeString(toCharArray("")),
		/* 055 */ decodeString(toCharArray("")),
		/* 056 */ decodeString(toCharArray("")),
		/* 057 */ decodeString(toCharArray("")),
		/* 058 */ decodeString(toCharArray("")),
		/* 059 */ decodeString(toCharArray("")),
		/* 060 */ decodeString(toCharArray("")),
		/* 061 */ decodeString(toCharArray("")),
		/* 062 */ decodeString(toCharArray("")),
		/* 063 */ decodeString(toCharArray("")),
		/* 064 */ decodeString(toCharArray("")),
		/* 065 */ decodeString(toCharArray("")),
		/* 066 */ decodeString(toCharArray("")),
		/* 067 */ decodeString(toCharArray("")),
		/* 068 */ decodeString(toCharArray("")),
		/* 069 */ decodeString(toCharArray("")),
		/* 070 */ decodeString(toCharArray("")),
		/* 071 */ decodeString(toCharArray("")),
		/* 072 */ decodeString(toCharArray("")),
		/* 073 */ decodeString(toCharArray("")),
		/* 074 */ decodeString(toCharArray("")),
		/* 075 */ decodeString(toCharArray("")),
		/* 076 */ decodeString(toCharArray("")),
		/* 077 */ decodeString(toCharArray("")),
		/* 078 */ decodeString(toCharArray("")),
		/* 079 */ decodeString(toCharArray("")),
		/* 080 */ decodeString(toCharArray("")),
		/* 081 */ decodeString(toCharArray("")),
		/* 082 */ decodeString(toCharArray("")),
		/* 083 */ decodeString(toCharArray("")),
		/* 084 */ decodeString(toCharArray("")),
		/* 085 */ decodeString(toCharArray("")),
		/* 086 */ decodeString(toCharArray("")),
		/* 087 */ decodeString(toCharArray("")),
		/* 088 */ decodeString(toCharArray("")),
		/* 089 */ decodeString(toCharArray("")),
		/* 090 */ decodeString(toCharArray("")),
		/* 091 */ decodeString(toCharArray("")),
		/* 092 */ decodeString(toCharArray("")),
		/* 093 */ decodeString(toCharArray("")),
		/* 094 */ decodeString(toCharArray("")),
		/* 095 */ decodeString(toCharArray("")),
		/* 096 */ decodeString(toCharArray("")),
		/* 097 */ decodeString(toCharArray("")),
		/* 098 */ decodeString(toCharArray("")),
		/* 099 */ decodeString(toCharArray("")),
		/* 100 */ decodeString(toCharArray("")),
		/* 101 */ decodeString(toCharArray("")),
		/* 102 */ decodeString(toCharArray("")),
		/* 103 */ decodeString(toCharArray("")),
		/* 104 */ decodeString(toCharArray("")),
		/* 105 */ decodeString(toCharArray("")),
		/* 106 */ decodeString(toCharArray("")),
		/* 107 */ decodeString(toCharArray("")),
		/* 108 */ decodeString(toCharArray("")),
		/* 109 */ decodeString(toCharArray("")),
		/* 110 */ decodeString(toCharArray("")),
		/* 111 */ decodeString(toCharArray("")),
		/* 112 */ decodeString(toCharArray("")),
		/* 113 */ decodeString(toCharArray("")),
		/* 114 */ decodeString(toCharArray("")),
		/* 115 */ decodeString(toCharArray("")),
		/* 116 */ decodeString(toCharArray("")),
		/* 117 */ decodeString(toCharArray("")),
		/* 118 */ decodeString(toCharArray("")),
		/* 119 */ decodeString(toCharArray("")),
		/* 120 */ decodeString(toCharArray("")),
		/* 121 */ decodeString(toCharArray("")),
		/* 122 */ decodeString(toCharArray("")),
		/* 123 */ decodeString(toCharArray("")),
		/* 124 */ decodeString(toCharArray("")),
		/* 125 */ decodeString(toCharArray("")),
		/* 126 */ decodeString(toCharArray("")),
		/* 127 */ decodeString(toCharArray("")),
		/* 128 */ decodeString(toCharArray("")),
		/* 129 */ decodeString(toCharArray("")),
		/* 130 */ decodeString(toCharArray("")),
		/* 131 */ decodeString(toCharArray("")),
		/* 132 */ decodeString(toCharArray("")),
		/* 133 */ decodeString(toCharArray("")),
		/* 134 */ decodeString(toCharArray("")),
		/* 135 */ decodeString(toCharArray("")),
		/* 136 */ decodeString(toCharArray("")),
		/* 137 */ decodeString(toCharArray("")),
		/* 138 */ decodeString(toCharArray("")),
		/* 139 */ decodeString(toCharArray("")),
		/* 140 */ decodeString(toCharArray("")),
		/* 141 */ decodeString(toCharArray("")),
		/* 142 */ decodeString(toCharArray("")),
		/* 143 */ decodeString(toCharArray("")),
		/* 144 */ decodeString(toCharArray("")),
		/* 145 */ decodeString(toCharArray("")),
		/* 146 */ decodeString(toCharArray("")),
		/* 147 */ decodeString(toCharArray("")),
		/* 148 */ decodeString(toCharArray("")),
		/* 149 */ decodeString(toCharArray("")),
		/* 150 */ decodeString(toCharArray("")),
		/* 151 */ decodeString(toCharArray("")),
		/* 152 */ decodeString(toCharArray("")),
		/* 153 */ decodeString(toCharArray("")),
		/* 154 */ decodeString(toCharArray("")),
		/* 155 */ decodeString(toCharArray("")),
		/* 156 */ decodeString(toCharArray("")),
		/* 157 */ decodeString(toCharArray("")),
		/* 158 */ decodeString(toCharArray("")),
		/* 159 */ decodeString(toCharArray("")),
		/* 160 */ decodeString(toCharArray("")),
		/* 161 */ decodeString(toCharArray("")),
		/* 162 */ decodeString(toCharArray("")),
		/* 163 */ decodeString(toCharArray("")),
		/* 164 */ decodeString(toCharArray("")),
		/* 165 */ decodeString(toCharArray("")),
		/* 166 */ decodeString(toCharArray("")),
		/* 167 */ decodeString(toCharArray("")),
		/* 168 */ decodeString(toCharArray("")),
		/* 169 */ decodeString(toCharArray("")),
		/* 170 */ decodeString(toCharArray("")),
		/* 171 */ decodeString(toCharArray("")),
		/* 172 */ decodeString(toCharArray("")),
		/* 173 */ decodeString(toCharArray("")),
		/* 174 */ decodeString(toCharArray("")),
		/* 175 */ decodeString(toCharArray("")),
		/* 176 */ decodeString(toCharArray("")),
		/* 177 */ decodeString(toCharArray("")),
		/* 178 */ decodeString(toCharArray("")),
		/* 179 */ decodeString(toCharArray("")),
		/* 180 */ decodeString(toCharArray("")),
		/* 181 */ decodeString(toCharArray("")),
		/* 182 */ decodeString(toCharArray("")),
		/* 183 */ decodeString(toCharArray("")),
		/* 184 */ decodeString(toCharArray("")),
		/* 185 */ decodeString(toCharArray("")),
		/* 186 */ decodeString(toCharArray("")),
		/* 187 */ decodeString(toCharArray("")),
		/* 188 */ decodeString(toCharArray("")),
		/* 189 */ decodeString(toCharArray("")),
		/* 190 */ decodeString(toCharArray("")),
		/* 191 */ decodeString(toCharArray("")),
		/* 192 */ decodeString(toCharArray("")),
		/* 193 */ decodeString(toCharArray("")),
		/* 194 */ decodeString(toCharArray("")),
		/* 195 */ decodeString(toCharArray("")),
		/* 196 */ decodeString(toCharArray("")),
		/* 197 */ decodeString(toCharArray("")),
		/* 198 */ decodeString(toCharArray("")),
		/* 199 */ decodeString(toCharArray("")),
		/* 200 */ decodeString(toCharArray("")),
		/* 201 */ decodeString(toCharArray("")),
		/* 202 */ decodeString(toCharArray("")),
		/* 203 */ decodeString(toCharArray("")),
		/* 204 */ decodeString(toCharArray("")),
		/* 205 */ decodeString(toCharArray("")),
		/* 206 */ decodeString(toCharArray("")),
		/* 207 */ decodeString(toCharArray("")),
		/* 208 */ decodeString(toCharArray("")),
		/* 209 */ decodeString(toCharArray("")),
		/* 210 */ decodeString(toCharArray("")),
		/* 211 */ decodeString(toCharArray("")),
		/* 212 */ decodeString(toCharArray("")),
		/* 213 */ decodeString(toCharArray("")),
		/* 214 */ decodeString(toCharArray("")),
		/* 215 */ decodeString(toCharArray("")),
		/* 216 */ decodeString(toCharArray("")),
		/* 217 */ decodeString(toCharArray("")),
		/* 218 */ decodeString(toCharArray("")),
		/* 219 */ decodeString(toCharArray("")),
		/* 220 */ decodeString(toCharArray("")),
		/* 221 */ decodeString(toCharArray("")),
		/* 222 */ decodeString(toCharArray("")),
		/* 223 */ decodeString(toCharArray("")),
		/* 224 */ decodeString(toCharArray("")),
		/* 225 */ decodeString(toCharArray("")),
		/* 226 */ decodeString(toCharArray("")),
		/* 227 */ decodeString(toCharArray("")),
		/* 228 */ decodeString(toCharArray("")),
		/* 229 */ decodeString(toCharArray("")),
		/* 230 */ decodeString(toCharArray("")),
		/* 231 */ decodeString(toCharArray("")),
		/* 232 */ decodeString(toCharArray("")),
		/* 233 */ decodeString(toCharArray("")),
		/* 234 */ decodeString(toCharArray("")),
		/* 235 */ decodeString(toCharArray("")),
		/* 236 */ decodeString(toCharArray("")),
		/* 237 */ decodeString(toCharArray("")),
		/* 238 */ decodeString(toCharArray("")),
		/* 239 */ decodeString(toCharArray("")),
		/* 240 */ decodeString(toCharArray("")),
		/* 241 */ decodeString(toCharArray("")),
		/* 242 */ decodeString(toCharArray("")),
		/* 243 */ decodeString(toCharArray("")),
		/* 244 */ decodeString(toCharArray("")),
		/* 245 */ decodeString(toCharArray("")),
		/* 246 */ decodeString(toCharArray("")),
		/* 247 */ decodeString(toCharArray("")),
		/* 248 */ decodeString(toCharArray("")),
		/* 249 */ decodeString(toCharArray("")),
		/* 250 */ decodeString(toCharArray("")),
		/* 251 */ decodeString(toCharArray("")),
		/* 252 */ decodeString(toCharArray("")),
		/* 253 */ decodeString(toCharArray("")),
		/* 254 */ decodeString(toCharArray("")),
		/* 255 */ decodeString(toCharArray("")),
		/* 256 */ decodeString(toCharArray("")),
		/* 257 */ decodeString(toCharArray("")),
		/* 258 */ decodeString(toCharArray("")),
		/* 259 */ decodeString(toCharArray("")),
		/* 260 */ decodeString(toCharArray("")),
		/* 261 */ decodeString(toCharArray("")),
		/* 262 */ decodeString(toCharArray("")),
		/* 263 */ decodeString(toCharArray("")),
		/* 264 */ decodeString(toCharArray("")),
		/* 265 */ decodeString(toCharArray("")),
	};

	/**
	 * Fills the two name maps. getMonthNumber and getWeekdayNumber upper-case their argument
	 * before the lookup, so a key only matches if it is stored in upper case.
	 */
	static
	{
		// Two keys map to each month number from 1 to 12, so either spelling resolves to the same
		// number. A key decoded twice would simply be overwritten with the same value.
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),1);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),1);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),2);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),2);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),3);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),3);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),4);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),4);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),5);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),5);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),6);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),6);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),7);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),7);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),8);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),8);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),9);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),9);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),10);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),10);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),11);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),11);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),12);
		MONTH_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),12);

		// Two keys map to each weekday number from 1 to 7.
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),1);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),1);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),2);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),2);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),3);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),3);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),4);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),4);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),5);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),5);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),6);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),6);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),7);
		WEEKDAY_NUMBERS_BY_NAME.put(decodeString(toCharArray("")),7);
	}

	public static final int getCurrentDay()
	{
		// Reads the day field of a freshly constructed WDDate, so the result depends on how
		// WDDate's no-argument constructor initialises itself.
		return new WDDate().getDay();
	}

	public static final int daysBetween(WDDate a_dDate1, WDDate a_dDate2)
	{
		// Result is date2 minus date1, both taken through getInt, so swapping the arguments flips
		// the sign and equal dates give 0.
		return a_dDate2.getInt()- a_dDate1.getInt();
	}

	public static int hoursBetween(WDHeure a_dHeure1,WDHeure a_dHeure2)
	{
		// Same subtraction order as daysBetween, applied to the integer values behind the two
		// WDHeure objects.
		return a_dHeure2.getValeur().getInt() - a_dHeure1.getValeur().getInt();
	}

	/**
	 * Gère la conversion d'un temps en "millisecondes" d'une date(et heure) UTC en date locale<br>.
	 * Cette méthode ne modifie pas la date UTC. Elle retourne une valeur déplacée dans le temps
	 * à la valeur locale.<br>
	 */
	public static final long toLocalMillis(long dateUTC)
	{
		// The zone and DST offsets come from the JVM default time zone, evaluated at the UTC
		// instant itself. Example: in a UTC+1 zone with no DST in effect, 0 becomes 0 + 0 +
		// 3,600,000 = 3,600,000.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateUTC);
		return dateUTC+cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET);
	}

	/**
   * Décale une valeur en millisecondes de l'écart entre le fuseau local et le fuseau donné.<br>
	 * <br>
	 * @param dateUTC Valeur UTC.
	 * @param tz Le fuseau horaire à convertir.
	 * @return L'heure convertie.
	 */
	public static final long toZoneMillis(long dateUTC,TimeZone tz)
	{
		// Both calendars are set to the same instant so their offsets can be compared at that
		// moment. Local offset minus target offset is added. Example: local UTC+1 (3,600,000) and
		// tz UTC-5 (-18,000,000) add 21,600,000 ms, six hours.
		Calendar cal  = Calendar.getInstance();
		cal.setTimeInMillis(dateUTC);
		Calendar calTz = Calendar.getInstance(tz);
		calTz.setTimeInMillis(dateUTC);
		return dateUTC + ((cal.get(java.util.Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET))
									   - (calTz.get(java.util.Calendar.DST_OFFSET) + calTz.get(Calendar.ZONE_OFFSET)));
	}

	/**
	 * The month range check runs before allocation. LABELS[20] is the message key handed to
	 * WDErreurManager.
	 */
	public static final WDDate newFirstOfMonth(int a_iYear, int a_iMonth) {
		if (a_iMonth < 1 || a_iMonth > 12) {
	        WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(LABELS[20]));
	    }
	
		// The date comes from Allocator rather than a constructor, and the fields are set year,
		// month, day. Day 1 exists in every month, so no validate call is needed here, unlike
		// newLastOfMonth.
		WDDate dDate = (WDDate) Allocator.allocate(Allocator.TYPE_DATE);
		dDate.setYear(a_iYear);
		dDate.setMonth(a_iMonth);
		dDate.setDay(1);
		return dDate;
	}

	/**
	 * Returns the date of the Monday that begins week a_iWeek of a_iYear. The first week's Monday
	 * is found from the weekday of 1 January, then whole weeks are added.
	 */
	public static final WDDate getWeekDate(int a_iWeek, int a_iYear, boolean a_bShowLastWeek)
	{
    // Calendar.getInstance keeps the current time of day and zone. Only YEAR and DAY_OF_YEAR are
    // overwritten, and reading DAY_OF_WEEK afterwards forces the calendar to recompute.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, a_iYear);
    cal.set(Calendar.DAY_OF_YEAR, 1);

    int iDoy = 0;
    int iDow = cal.get(Calendar.DAY_OF_WEEK);

    // iDoy is the shift from 1 January to the chosen first Monday. For Tuesday to Thursday the
    // flag picks the Monday before 1 January (negative shift) or the next one. Friday to Sunday
    // always move forward. Example: 1 January on a Wednesday gives -2 (30 December) with the flag,
    // or +5 (6 January) without it.
    switch (iDow)
    {
      case Calendar.MONDAY:
        iDoy = 0;
        break;
      case Calendar.TUESDAY:
        iDoy = a_bShowLastWeek ? -1:6;
        break;
      case Calendar.WEDNESDAY:
        iDoy = a_bShowLastWeek ? -2:5;
        break;
      case Calendar.THURSDAY:
        iDoy = a_bShowLastWeek ? -3:4;
        break;
      case Calendar.FRIDAY:
        iDoy = 3;
        break;
      case Calendar.SATURDAY:
        iDoy = 2;
        break;
      case Calendar.SUNDAY:
        iDoy = 1;
        break;
    }
    // Week 1 adds no extra weeks, and each later week adds 7 days. Example: 1 January on a
    // Wednesday, week 3, flag false: 5 + 14 = 19 days, so 20 January.
    cal.add(Calendar.DAY_OF_YEAR,iDoy + ((a_iWeek-1)*7));
    // The Calendar result is turned into a string by CoreUtils.dateTimeToString and parsed back
    // through Allocator into a new WDDate.
    return (WDDate)Allocator.allocate(Allocator.TYPE_DATE,CoreUtils.dateTimeToString(cal.getTime()));
	}

	/**
   * Retourne soit le premier de l'année donnée.<br>
   * <br>
	 * @param a_dDate Une date sur l'année voulue.
	 */
	public static final WDDate toFirstOfYear(WDDate a_dDate)
	{
    WDDate dDate;
    // An internal variable is modified and returned as is, while any other date is cloned first so
    // the caller's value stays untouched. toFirstOfMonth, toLastOfMonth, toStartOfWeek and
    // toEndOfWeek use the same rule.
    if (! a_dDate.isVariableInterne())
      dDate = (WDDate)a_dDate.getClone();
    else
      dDate = a_dDate;

    // The day is set to 1 before the month changes to January, so the intermediate date never
    // carries a day that is invalid for the target month.
    dDate.setDay(1);
    dDate.setMonth(1);
		return dDate;
	}

	/**
   * Retourne la date de Pâques suivant l'année donnée.<br>
   * <br>
   * @param a_iYear Année à calculer<br>
   * @return la date de Pâques, ou une chaîne vide si l'année est hors plage<br>
	 */
	public static String getEasterDate(int a_iYear) {
		// computeEaster returns null for years outside 1584 to 9999, which becomes the empty
		// string here.
		short[] value = computeEaster(a_iYear);
		if (value == null) {
			return "";
		}

		// Builds yyyymmdd with the year unpadded (always four digits in the accepted range) and
		// month and day padded to two. Example: 2024 gives year 2024, month 3, day 31, so
		// "20240331".
		return new StringBuffer(8).
		append(value[0]).
		append(CoreUtils.padNumber(value[1], 2)).
		append(CoreUtils.padNumber(value[2], 2)).toString();
	}

  /**
   * Walks the mask left to right and replaces day, month, year and weekday-letter tokens. At each
   * position the longest token is tried first, and any other character is copied unchanged.
   */
  public final static String formatDate(WDDate a_dDate,String a_sMask)
	{
		// validate(true) runs before any field is read, so the getters below see a normalised
		// date.
		a_dDate.validate(true);
		StringBuffer sb = new StringBuffer("");
		// The LABELS[17] mask stands for the project's configured date mask, which replaces it
		// before parsing.
		if (a_sMask.equals(DateUtils.LABELS[17]))
        	a_sMask = WDProjet.getInstance().getFormatMasqueDate();

		// Token matching uses this upper-cased copy, while literal characters are copied from the
		// original mask, so the mask's own casing survives in the output.
		String s = a_sMask.toUpperCase();
		// Scratch buffer filled with the current letter to build probe strings of length 4, 3, 2
		// and 1, such as "JJJJ" down to "J".
		char[] sMask = new char[4];
		int f,l = a_sMask.length();
		for (f=0;f<l;)
		{
			char c = s.charAt(f);
			switch (c)
			{
				// D and J are treated alike: four letters give the weekday name, three the short
				// weekday name, two the day string, one the unpadded day number.
				case 'J':
				case 'D':
					Arrays.fill(sMask,c);
					if (s.indexOf(String.valueOf(sMask,0,4),f) == f)
					{
						sb.append(a_dDate.getDayOfWeekName());
						f += 4;
					}
					else if (s.indexOf(String.valueOf(sMask,0,3),f) == f)
					{
						sb.append(a_dDate.getShortDayOfWeekName());
						f += 3;
					}
					else if (s.indexOf(String.valueOf(sMask,0,2),f) == f)
					{
						sb.append(a_dDate.getDayString());
						f += 2;
					}
					else if (a_sMask.indexOf(String.valueOf(sMask,0,1),f) == f)
					{
						sb.append(a_dDate.getDay());
						f++;
					}
					else
						sb.append(a_sMask.charAt(f++));
					break;
				case 'M':
					// Month tokens come from LABELS and are consumed in lengths of 4 (full name),
					// 3 (short name) and 2 (month string), matching the f increments.
					if (s.indexOf(DateUtils.LABELS[16],f) == f)
					{
						sb.append(a_dDate.getMonthName());
						f += 4;
					}
					else if (s.indexOf(DateUtils.LABELS[19],f) == f)
					{
						sb.append(a_dDate.getShortMonthName());
						f += 3;
					}
					else if (s.indexOf(DateUtils.LABELS[18],f) == f)
					{
						sb.append(a_dDate.getMonthString());
						f += 2;
					}
					else
						if (a_sMask.indexOf("",f) == f)
					{
						sb.append(a_dDate.getMonth());
						f ++;
					}
					else
						sb.append(a_sMask.charAt(f++));
					break;
				case 'Y':
				case 'A':
					// Year tokens are four letters for the full year string or two letters for its
					// last two characters. Three letters match as two plus one literal letter; for
					// example "YYY" yields the two-digit year followed by "Y".
					Arrays.fill(sMask,c);
					if (s.indexOf(String.valueOf(sMask,0,4),f) == f)
					{
						sb.append(a_dDate.getYearString());
						f += 4;
					}
					else if (s.indexOf(String.valueOf(sMask,0,2),f) == f)
					{
						// substring(2,4) assumes getYearString has at least four characters.
						sb.append(a_dDate.getYearString().substring(2,4));
						f += 2;
					}
					else
						sb.append(a_sMask.charAt(f++));
					break;
				case 'L':
					// c came from the upper-cased copy, so only an upper-case L in the original
					// mask produces the upper-cased first letter of the weekday name, while a
					// lower-case l is copied as is.
					if (a_sMask.charAt(f) == c)
						sb.append(DateUtils.getWeekdayLetter(a_dDate.getDayOfWeek()).toUpperCase());
					else
						sb.append(a_sMask.charAt(f));
					f++;
					break;
				default : sb.append(a_sMask.charAt(f++));break;
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a fixed-width signed duration between two date-times: a sign, then days padded to 7,
	 * hours, minutes, seconds and hundredths each padded to 2, for 16 characters in all, matching
	 * the buffer capacity.
	 */
	public final static String getDurationString(WDDateHeure a_dDate1, WDDateHeure a_dDate2)
	{
    long lDuration = a_dDate2.toMillis() - a_dDate1.toMillis();
    WDDuree dureeDiff = new WDDuree(lDuration);
    int iFactor = 1;

    StringBuffer sbResult = new StringBuffer(16);

    // For a negative difference every component is multiplied by -1 and the sign is written once
    // as '-'. Zero or positive differences get '+'.
    if (dureeDiff.isNegative())
    {
      iFactor = -1;
      sbResult.append('-');
    }
    else
      sbResult.append('+');

    sbResult.append(CoreUtils.padNumber(dureeDiff.getDays() * iFactor, 7));
    sbResult.append(CoreUtils.padNumber(dureeDiff.getHours() * iFactor, 2));
    sbResult.append(CoreUtils.padNumber(dureeDiff.getMinutes() * iFactor, 2));
    sbResult.append(CoreUtils.padNumber(dureeDiff.getSeconds() * iFactor, 2));
    sbResult.append(CoreUtils.padNumber(dureeDiff.getHundredths() * iFactor, 2));

    return sbResult.toString();
	}

  public final static String formatDateTime(WDDateHeure a_dDateTime,String a_sMask)
	{
		// The mask passes through formatDate and then formatTime. A CoreConstants.cr marker is
		// placed into the mask before the date pass and removed from its output before the time
		// pass.
		a_sMask = StringHelper.replace(a_sMask,"",CoreConstants.cr);
		a_sMask = StringHelper.replace(DateUtils.formatDate(a_dDateTime.getPartieDate(),a_sMask),CoreConstants.cr,"");
		return DateUtils.formatTime(a_dDateTime.getPartieHeure(),a_sMask);
	}

  /**
   * Formats a WDDuree by walking the mask with a StringCharacterIterator. Matching is
   * case-sensitive, since no upper-casing is done here. '+' prints '-' only for negative durations
   * and nothing otherwise.
   */
  public final static String formatDuration(WDDuree a_dDuration,String a_sMask)
	{
		StringBuffer sb = new StringBuffer("");
		String s = a_sMask;

		// iFactor is -1 for negative durations, and every component written below is multiplied by
		// it.
		int iFactor = 1;
		if (a_dDuration.isNegative())
			iFactor = -1;

		char c;
    int iIndex;

		StringCharacterIterator sci = new StringCharacterIterator(s);
		c = sci.first();
		iIndex = sci.getIndex();

		// The loop ends when the iterator index reaches the end. next() and setIndex at the end
		// both leave getIndex equal to getEndIndex, which stops the loop.
		while (iIndex < sci.getEndIndex())
		{
			switch (c)
			{
				case '+' :// Insertion du signe négatif;
									if (iFactor < 0) sb.append('-');
									c = sci.next();
									break;
				case 'J' :
										// Days are written unpadded, and each J is a separate
										// token, so "JJ" prints the day count twice.
										sb.append(a_dDuration.getDays()*iFactor);
										c = sci.next();
										break;
				case 'H' :
										// A two-character hour token writes zero-padded hours and
										// jumps the iterator past both characters. A lone H is
										// copied literally.
										if (s.indexOf(DateUtils.LABELS[22],iIndex) == iIndex)
										{
												sb.append(CoreUtils.padNumber(a_dDuration.getHours()*iFactor,2));
												iIndex +=2;
												c = sci.setIndex(iIndex);
										}
										else
										{
											// Caractère quelconque
											sb.append(c);
											c = sci.next();
										}
										break;
				case 'M' :
										if (s.indexOf(DateUtils.LABELS[18],iIndex) == iIndex)
										{
												sb.append(CoreUtils.padNumber(a_dDuration.getMinutes()*iFactor,2));
												iIndex +=2;
												c = sci.setIndex(iIndex);
										}
										else
										{
											// Caractère quelconque
											sb.append(c);
											c = sci.next();
										}
										break;
				case 'S' :
										if (s.indexOf(DateUtils.LABELS[21],iIndex) == iIndex)
										{
												sb.append(CoreUtils.padNumber(a_dDuration.getSeconds()*iFactor,2));
												iIndex +=2;
												c = sci.setIndex(iIndex);
										}
										else
										{
											// Caractère quelconque
											sb.append(c);
											c = sci.next();
										}
										break;
				case 'L' :
										// The three-character millisecond token is tested before
										// the two-character hundredths token, so the longer match
										// wins. A lone L prints tenths of a second, unpadded.
										if (s.indexOf(DateUtils.LABELS[256],iIndex) == iIndex)
										{
												sb.append(CoreUtils.padNumber(a_dDuration.getMilliseconds()*iFactor,3));
												iIndex +=3;
												c = sci.setIndex(iIndex);
										}
										else if (s.indexOf(DateUtils.LABELS[255],iIndex) == iIndex)
										{
												sb.append(CoreUtils.padNumber(a_dDuration.getHundredths()*iFactor,2));
												iIndex +=2;
												c = sci.setIndex(iIndex);
										}
										else
										{
											sb.append(String.valueOf(a_dDuration.getTenths()*iFactor));
											c = sci.next();
										}
										break;
				default :
										// Caractère quelconque
										sb.append(c);
										c = sci.next(); break;
			}
			// iIndex is refreshed from the iterator after each step so the indexOf probes above
			// always start at the current position.
			iIndex = sci.getIndex();
		}
		return sb.toString();
	}

  public final static String formatTime(WDHeure a_dHeure, String a_sMask)
	{
		// hsl caps the millisecond digits used at two and, for a shorter string, at its own
		// length, so the final substring cannot run past the end.
		String sHs = a_dHeure.getMillisecondString();
		int hsl = Math.min(sHs.length(),2);
		// A null or empty mask yields an empty string before any token work, although the
		// millisecond string has already been read.
		if ((a_sMask == null) || (a_sMask.equals("")))
			return "";
		if (a_sMask.equals(DateUtils.LABELS[17]))
        	a_sMask = WDProjet.getInstance().getFormatMasqueHeure();
		String s = a_sMask;
		int h = a_dHeure.getHour();
		String sAmPm = DateUtils.LABELS[25];
		// 12-hour mode is on when the upper-cased mask contains LABELS[23]. Hours 13 to 23 drop by
		// 12, 12 stays 12, and 0 becomes 12. Example: 15 gives 3 with suffix LABELS[27], and 0
		// gives 12 with LABELS[25].
		if (a_sMask.toUpperCase().indexOf(DateUtils.LABELS[23]) >= 0)
		{
			if (h >= 12)
			{
				h = (h > 12 ? h -12:h);
				sAmPm = DateUtils.LABELS[27];
			}
			else if (h == 0)
				h = 12;
			// The am/pm token is replaced first, so the replacements that follow scan the suffix
			// text too.
			s = StringHelper.replace(s,DateUtils.LABELS[23],sAmPm,StringHelper.SANS_CASSE);
		}
		// The remaining tokens are replaced in a fixed order without regard to case: padded hour,
		// LABELS[24] hour, minutes, seconds, then hundredths.
		s = StringHelper.replace(s,DateUtils.LABELS[22],CoreUtils.padNumber(h,2),StringHelper.SANS_CASSE);
		s = StringHelper.replace(s,DateUtils.LABELS[24],CoreUtils.padNumber(h,1)+"",StringHelper.SANS_CASSE);
		s = StringHelper.replace(s,DateUtils.LABELS[18],a_dHeure.getMinuteString(),StringHelper.SANS_CASSE);
		s = StringHelper.replace(s,DateUtils.LABELS[21],a_dHeure.getSecondString(),StringHelper.SANS_CASSE);

		return StringHelper.replace(s,DateUtils.LABELS[26],sHs.substring(0,hsl),StringHelper.SANS_CASSE);
	}

	/**
  	 * Extrait de a_sDate la partie située à la position de la dernière occurrence
  	 * de a_sTokenToFind dans a_sDateMask.<br>
   * <br>
	 * @param a_sDate Une date au format masqué.
	 * @param a_sDateMask Un masque de date.
	 * @param a_sTokenToFind Le token à rechercher dans le masque.
	 * @return La partie extraite, ou une chaîne vide si le token est absent du masque.
	 */
	public final static String extractTail(String a_sDate, String a_sDateMask, String a_sTokenToFind)
	{
		// Only the last occurrence of the token in the mask counts. Its offset is used as a
		// position in the date string, so the mask and the date must line up character for
		// character.
		int iOffsetPeriodeOn = a_sDateMask.lastIndexOf(a_sTokenToFind);
		String sResult = "";

		if (iOffsetPeriodeOn != -1)
		{
			sResult = "";
			// If the offset lies past the end of the date, the result stays empty. If the token
			// runs past the end, the tail from the offset is returned, truncated.
			if (iOffsetPeriodeOn < a_sDate.length())
			{
				if (iOffsetPeriodeOn + a_sTokenToFind.length() < a_sDate.length())
					sResult = a_sDate.substring(iOffsetPeriodeOn,iOffsetPeriodeOn + a_sTokenToFind.length());
				else
					sResult = a_sDate.substring(iOffsetPeriodeOn, a_sDate.length());
			}

		  // For the two tokens LABELS[14] and LABELS[15], the extracted digits get a prefix chosen
		  // by value: at most 50 takes LABELS[12] and above 50 takes LABELS[13]. Example: "49"
		  // gives LABELS[12] + "49", and "51" gives LABELS[13] + "51".
		  if (a_sTokenToFind.compareTo(DateUtils.LABELS[14]) == 0 || a_sTokenToFind.compareTo(DateUtils.LABELS[15]) == 0)
		  {
		    // Cas particulier
		    if (NumberUtil.toInt(sResult) <= 50)
		      sResult = DateUtils.LABELS[12] + sResult;
		    else
		      sResult = DateUtils.LABELS[13] + sResult;
		  }

		}
		return sResult;
	}

  public final static TimeZone getTimeZone(String tzName)
	{
		// A null name gives null. Any other string yields a TimeZone, because
		// java.util.TimeZone.getTimeZone returns GMT for IDs it does not recognise.
		if (tzName == null) return null;
		String sZone = tzName.trim();

		// Normalisation de l'écriture du fuseau horaire

		int iOffset = sZone.toUpperCase().indexOf(DateUtils.LABELS[257]);
		if (iOffset != -1)
			sZone = sZone.substring(0,iOffset)+DateUtils.LABELS[258]+sZone.substring(iOffset+DateUtils.LABELS[257].length(),sZone.length());

		// The alias lookup is one step and case-sensitive. An alias maps straight to its stored
		// value, which is never looked up again, and an unknown name goes to TimeZone as is.
		String s = DateUtils.getTimeZoneAliases().get(sZone);
		return (TimeZone.getTimeZone((s == null ? sZone:s)));
	}

  public final static int getMonthNumber(String a_sMonth)
	{
    // The name is upper-cased to match the keys stored in the static block. An unknown name gives
    // -1, and a null name throws NullPointerException.
    Integer i = MONTH_NUMBERS_BY_NAME.get(a_sMonth.toUpperCase());
    return (i == null ? -1 : i.intValue());
	}

	/**
	 * Gère la conversion en d'une date locale vers une date UTC <br>.
	 * Cette méthode est donc le contraire de toLocalMillis
	 * @param dateTime ,valeur locale.
	 */
	public final static long fromLocalMillis(long dateTime)
	{
		// Subtracts the default zone's offsets taken at dateTime read as an instant. Example: in
		// UTC+1 with no DST, 3,600,000 becomes 0, undoing toLocalMillis(0). Near a DST change the
		// offset read here can differ from the one toLocalMillis used.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateTime);
		return dateTime-(cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET));
	}

	/**
	 * Décale une valeur en millisecondes de l'écart entre le fuseau donné et le fuseau local
	 * (inverse de toZoneMillis).
	 * @param dateTime Une valeur en milliseconde.
	 * @param tz Le fuseau horaire de référence.
	 */
	public final static long fromZoneMillis(long dateTime,TimeZone tz)
	{
		// Subtracts local offset minus tz offset, the shift toZoneMillis adds. The two round-trip
		// exactly when both zones have the same offsets at both instants.
		Calendar cal  = Calendar.getInstance();
		cal.setTimeInMillis(dateTime);
		Calendar calTz = Calendar.getInstance(tz);
		calTz.setTimeInMillis(dateTime);

		return dateTime - ((cal.get(java.util.Calendar.DST_OFFSET)+cal.get(Calendar.ZONE_OFFSET))
									   - (calTz.get(java.util.Calendar.DST_OFFSET)+calTz.get(Calendar.ZONE_OFFSET)));
	}

	/**
	 * Same month check as newFirstOfMonth. Day 31 is then set and validate(true) settles it, so
	 * the last day of shorter months depends on how WDDate.validate treats a day past the month's
	 * end.
	 */
	public static final WDDate newLastOfMonth(int a_iYear, int a_iMonth) {
		if (a_iMonth < 1 || a_iMonth > 12) {
			WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(LABELS[20]));
	    }

		WDDate dDate = (WDDate) Allocator.allocate(Allocator.TYPE_DATE);
		dDate.setYear(a_iYear);
		dDate.setMonth(a_iMonth);
		dDate.setDay(31);
		dDate.validate(true);
		return dDate;
	}

	/**
   * Retourne le premier du mois courant suivant la date donnée.<br>
   * <br>
	 * @param a_dDate Une date sur du mois voulu.
	 */
	public final static WDDate toFirstOfMonth(WDDate a_dDate)
	{
    WDDate dDate;
    if (! a_dDate.isVariableInterne())
      dDate = (WDDate)a_dDate.getClone();
    else
      dDate = a_dDate;
    // Only the day changes, so year and month come from the argument, or from its clone when it is
    // not an internal variable.
    dDate.setDay(1);
		return dDate;
	}

	public static final String currentDateString() {
		// Formats the current system time with CoreUtils.dateToString.
		return CoreUtils.dateToString(new java.util.Date());
	}

  public final static String getShortMonthName(int m)
	{
		// Full name from getMonthName, cut to 3 characters, or to 4 for months 6 and 7 when the
		// project's current language code is 5. Names already short enough are returned whole.
		String sMonth = DateUtils.getMonthName(m);
		if ((WDProjet.getInstance().getLangueCourante() == 5) && (m == 6 || m == 7))
		  {
			if (sMonth.length() > 4)
			  sMonth = sMonth.substring(0,4)+"";
		  }
		else
		{
			if (sMonth.length() > 3)
			  sMonth = sMonth.substring(0,3)+"";
		}
		return sMonth;
	}

  /**
   * Returns the gap between two dates as yyyymmdd-style text: years padded to 4, then months and
   * days padded to 2. An invalid date, date2 before date1, or a result out of range gives an empty
   * string.
   */
  public final static String getDateDifference(WDDate a_dDate1,WDDate a_dDate2)
	{
		if ((! a_dDate1.isValid()) || (! a_dDate2.isValid())) return "";

		int year = 0,month = 0, day=0;
		String result = "";
		if (a_dDate2.opInf(a_dDate1))
			return "";

		// Months are borrowed from the year when date2's month is earlier. Example: 2023-11-05 to
		// 2024-02-07 gives year 1, month 12 - 11 + 2 = 3 with year back to 0, day 7 - 5 = 2, so
		// "00000302".
		year = a_dDate2.getYear() - a_dDate1.getYear();
		if (a_dDate2.getMonth() >= a_dDate1.getMonth()) month = a_dDate2.getMonth() - a_dDate1.getMonth();
		else { month = 12- a_dDate1.getMonth() + a_dDate2.getMonth(); year--;}

		if (a_dDate2.getDay() >= a_dDate1.getDay())
			day = a_dDate2.getDay() - a_dDate1.getDay();
		else
		{
			// When a day must be borrowed, the length of the month before date2's month is used,
			// with January wrapping to December. The day count becomes that length minus day1 plus
			// day2.
			int curmonth = a_dDate2.getMonth()-1;
			if (curmonth == 0) curmonth = 12;
			int[] daysInMonth = DAYS_IN_MONTH.clone();

			// The leap check uses date2's year. It only changes the result when the borrowed month
			// is February.
			if (a_dDate2.isLeapYear()) // l'année est bissextile
				daysInMonth[1] = 29;
			curmonth--; // based 0
			day = (daysInMonth[curmonth] - a_dDate1.getDay()) + a_dDate2.getDay();
			// Borrowing a day takes one month; if month is already 0, it becomes 11 and a year is
			// taken instead.
			if (month != 0) month--;
			else {month = 11; year--;}
		}

		// Rejects results that do not fit the fixed widths, or whose month or day count would be a
		// whole unit: year above 9999, 12 or more months, 31 or more days.
		if ((year > 9999) || (month>=12) || (day >= 31))
			return "";

		result = new StringBuffer(8).
		append(CoreUtils.padNumber(year,4)).
		append(CoreUtils.padNumber(month,2)).
		append(CoreUtils.padNumber(day,2)).toString();
		return result;
	}

	public static final int getCurrentMonth() {
		// Month field of a freshly constructed WDDate, like getCurrentDay.
		return new WDDate().getMonth();
	}

	/**
   * Retourne la date du premier jour de la semaine de la date donnée.<br>
   * <br>
   * @param a_dDate
   *          La date à utiliser.<br>
	 */
	public static final WDDate toStartOfWeek(WDDate a_dDate)
	{
    WDDate dDate;
    if (! a_dDate.isVariableInterne())
      dDate = (WDDate)a_dDate.getClone();
    else
      dDate = a_dDate;

    // On stocke le nb de jours à soustraire:
    int curWeekday = dDate.getDayOfWeek();
    // Subtracts weekday minus 1 days, so the result lands on the day whose getDayOfWeek is 1.
    // Example: weekday 4 goes back 3 days, and weekday 1 stays put.
    dDate.opDecProp(EWDPropriete.PROP_JOUR,new WDEntier(curWeekday-1));

    return dDate;
	}

  public final static String getWeekdayLetter(int d)
	{
		// First character of the configured or localized weekday name. An empty name (out-of-range
		// day) is returned as is.
		String day = getWeekdayName(d);
		return (day.length() > 1 ? day.substring(0,1) : day);
	}

	public static final boolean isDateFormat(String a_sMask) {
		// A mask must first contain LABELS[30] or LABELS[33], or fully match the regex LABELS[28]
		// or LABELS[29]. Only then is it a date format, and only if it also contains LABELS[18]
		// plus LABELS[32] or LABELS[31].
		if(a_sMask.lastIndexOf(LABELS[30]) == -1 && !a_sMask.matches(LABELS[28]) && a_sMask.lastIndexOf(LABELS[33]) == -1 && !a_sMask.matches(LABELS[29]))
			return false;
		return a_sMask.indexOf(LABELS[18]) != -1 && (a_sMask.indexOf(LABELS[32]) != -1 || a_sMask.indexOf(LABELS[31]) != -1);
	}

	/**
   * Converti un nombre de base 1 en base 0
   *
   * @param a_iNb Nombre à convertir
   * @return le nombre converti
   */
	public static final int toZeroBased(int a_iNb)
	{
		// Example: month 1 becomes index 0. No range check is made.
		return a_iNb - 1;
	}

  public final static int getWeekdayNumber(String d)
	{
		// Same upper-case lookup as getMonthNumber, returning -1 for unknown names.
		Integer i = WEEKDAY_NUMBERS_BY_NAME.get(d.toUpperCase());
    return (i == null ? -1 : i.intValue());
	}

	/**
	 * Returns a date that is the last day of the month for the date given in parameter.<br>
   * <br>
	 * @param a_dDate Une date sur du mois voulu.
	 */
	public final static WDDate toLastOfMonth(WDDate a_dDate)
	{
    WDDate dDate;
    if (! a_dDate.isVariableInterne())
      dDate = (WDDate)a_dDate.getClone();
    else
      dDate = a_dDate;

    // Day 31 plus validate(true) is left to bring the day back to the month's last day, as in
    // newLastOfMonth.
    dDate.setDay(31);
    dDate.validate(true);
		return dDate;
	}

	/**
	 * Built lazily on first call and then reused. The method is synchronized on the class so two
	 * first callers cannot both build the table.
	 */
	private static synchronized HashMap<String,String> getTimeZoneAliases()
	{
		if (DateUtils.TIMEZONE_ALIASES == null)
		{
			// Each put maps an alias name to a zone name. Several aliases may share one target,
			// and when a key is put twice the later put wins.
			DateUtils.TIMEZONE_ALIASES = new HashMap<String,String>(175);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[94],DateUtils.LABELS[34]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[252],DateUtils.LABELS[34]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[217],DateUtils.LABELS[52]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[142],DateUtils.LABELS[40]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[135],DateUtils.LABELS[40]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[48],DateUtils.LABELS[40]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[124],DateUtils.LABELS[45]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[81],DateUtils.LABELS[130]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[62],DateUtils.LABELS[130]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[64],DateUtils.LABELS[104]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[185],DateUtils.LABELS[104]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[107],DateUtils.LABELS[104]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[211],DateUtils.LABELS[104]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[238],DateUtils.LABELS[128]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[191],DateUtils.LABELS[128]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[117],DateUtils.LABELS[195]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[186],DateUtils.LABELS[195]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[106],DateUtils.LABELS[125]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[101],DateUtils.LABELS[151]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[133],DateUtils.LABELS[151]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[122],DateUtils.LABELS[195]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[58],DateUtils.LABELS[195]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[65],DateUtils.LABELS[208]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[152],DateUtils.LABELS[208]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[69],DateUtils.LABELS[118]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[150],DateUtils.LABELS[118]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[77],DateUtils.LABELS[93]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[56],DateUtils.LABELS[93]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[165],DateUtils.LABELS[204]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[98],DateUtils.LABELS[47]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[115],DateUtils.LABELS[71]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[187],DateUtils.LABELS[71]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[188],DateUtils.LABELS[54]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[92],DateUtils.LABELS[54]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[215],DateUtils.LABELS[54]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[155],DateUtils.LABELS[209]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[218],DateUtils.LABELS[209]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[114],DateUtils.LABELS[111]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[179],DateUtils.LABELS[111]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[76],DateUtils.LABELS[145]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[196],DateUtils.LABELS[145]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[73],DateUtils.LABELS[172]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[103],DateUtils.LABELS[172]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[176],DateUtils.LABELS[170]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[84],DateUtils.LABELS[170]);


			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[141],DateUtils.LABELS[37]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[167],DateUtils.LABELS[144]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[177],DateUtils.LABELS[144]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[88],DateUtils.LABELS[180]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[169],DateUtils.LABELS[180]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[61],DateUtils.LABELS[180]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[171],DateUtils.LABELS[180]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[153],DateUtils.LABELS[234]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[72],DateUtils.LABELS[234]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[232],DateUtils.LABELS[126]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[149],DateUtils.LABELS[126]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[158],DateUtils.LABELS[38]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[113],DateUtils.LABELS[241]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[97],DateUtils.LABELS[241]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[194],DateUtils.LABELS[38]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[90],DateUtils.LABELS[38]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[121],DateUtils.LABELS[236]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[75],DateUtils.LABELS[236]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[226],DateUtils.LABELS[46]);
			// LABELS[123] is put here and again further down. The later put, to LABELS[226], is
			// the one that stays in the table.
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[123],DateUtils.LABELS[46]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[143],DateUtils.LABELS[116]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[183],DateUtils.LABELS[116]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[178],DateUtils.LABELS[35]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[199],DateUtils.LABELS[35]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[219],DateUtils.LABELS[244]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[221],DateUtils.LABELS[244]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[223],DateUtils.LABELS[132]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[237],DateUtils.LABELS[53]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[224],DateUtils.LABELS[53]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[89],DateUtils.LABELS[213]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[227],DateUtils.LABELS[53]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[99],DateUtils.LABELS[53]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[36],DateUtils.LABELS[163]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[51],DateUtils.LABELS[82]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[214],DateUtils.LABELS[82]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[168],DateUtils.LABELS[156]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[102],DateUtils.LABELS[156]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[174],DateUtils.LABELS[44]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[254],DateUtils.LABELS[44]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[173],DateUtils.LABELS[228]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[210],DateUtils.LABELS[228]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[140],DateUtils.LABELS[112]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[249],DateUtils.LABELS[112]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[182],DateUtils.LABELS[146]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[129],DateUtils.LABELS[146]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[83],DateUtils.LABELS[164]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[127],DateUtils.LABELS[164]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[50],DateUtils.LABELS[39]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[230],DateUtils.LABELS[39]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[216],DateUtils.LABELS[109]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[246],DateUtils.LABELS[109]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[110],DateUtils.LABELS[43]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[95],DateUtils.LABELS[43]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[235],DateUtils.LABELS[159]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[67],DateUtils.LABELS[159]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[42],DateUtils.LABELS[43]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[247],DateUtils.LABELS[138]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[160],DateUtils.LABELS[138]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[201],DateUtils.LABELS[242]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[74],DateUtils.LABELS[242]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[248],DateUtils.LABELS[137]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[105],DateUtils.LABELS[137]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[78],DateUtils.LABELS[197]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[108],DateUtils.LABELS[197]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[198],DateUtils.LABELS[225]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[190],DateUtils.LABELS[225]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[184],DateUtils.LABELS[166]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[86],DateUtils.LABELS[166]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[189],DateUtils.LABELS[66]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[245],DateUtils.LABELS[66]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[96],DateUtils.LABELS[162]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[175],DateUtils.LABELS[147]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[193],DateUtils.LABELS[147]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[202],DateUtils.LABELS[57]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[181],DateUtils.LABELS[57]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[212],DateUtils.LABELS[136]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[161],DateUtils.LABELS[136]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[203],DateUtils.LABELS[60]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[231],DateUtils.LABELS[60]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[120],DateUtils.LABELS[63]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[49],DateUtils.LABELS[63]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[68],DateUtils.LABELS[253]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[70],DateUtils.LABELS[253]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[85],DateUtils.LABELS[240]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[154],DateUtils.LABELS[240]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[207],DateUtils.LABELS[251]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[229],DateUtils.LABELS[251]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[87],DateUtils.LABELS[119]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[222],DateUtils.LABELS[119]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[55],DateUtils.LABELS[157]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[80],DateUtils.LABELS[157]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[206],DateUtils.LABELS[79]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[239],DateUtils.LABELS[243]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[134],DateUtils.LABELS[243]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[205],DateUtils.LABELS[41]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[250],DateUtils.LABELS[41]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[139],DateUtils.LABELS[200]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[59],DateUtils.LABELS[91]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[131],DateUtils.LABELS[91]);

			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[233],DateUtils.LABELS[220]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[148],DateUtils.LABELS[220]);

			// LABELS[226] is itself an alias key, mapped to LABELS[46] above, but getTimeZone does
			// a single lookup. So a name resolving to LABELS[226] is passed to TimeZone as
			// LABELS[226].
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[123],DateUtils.LABELS[226]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[100],DateUtils.LABELS[226]);
			DateUtils.TIMEZONE_ALIASES.put(DateUtils.LABELS[192],DateUtils.LABELS[226]);
		}
		return DateUtils.TIMEZONE_ALIASES;
	}

	/**
   * Converti un nombre de base 0 en base 1
   *
   * @param a_iNb Nombre à convertir
   * @return le nombre converti
   */
	public static final int toOneBased(int a_iNb)
	{
		// Inverse of toZeroBased. Example: index 11 becomes month 12.
		return a_iNb + 1;
	}

	/**
   * Returns the next weekday after the specified day of week.
   *
   * @param day The day of the week for which to obtain the following day.
   * @return The next day after day (WEEKDAY_SUNDAY for WEEKDAY_SATURDAY, etc).
   */
	public static final int nextWeekday(int day) {
		int j;
		// Cycles 1 to 7 with Saturday wrapping to Sunday. Any value outside 1 to 7 also yields
		// WEEKDAY_SUNDAY.
		switch (day)
		{
			case WEEKDAY_SUNDAY : j=WEEKDAY_MONDAY; break;
			case WEEKDAY_MONDAY : j=WEEKDAY_TUESDAY; break;
			case WEEKDAY_TUESDAY : j=WEEKDAY_WEDNESDAY; break;
			case WEEKDAY_WEDNESDAY : j=WEEKDAY_THURSDAY; break;
			case WEEKDAY_THURSDAY : j=WEEKDAY_FRIDAY; break;
			case WEEKDAY_FRIDAY : j=WEEKDAY_SATURDAY; break;
			case WEEKDAY_SATURDAY : j=WEEKDAY_SUNDAY; break;
			default:j=WEEKDAY_SUNDAY; break;
		}
		return j;
	}

	/**
	 * Obtient la date du dernier jour de la semaine de la date donnée.<br>
   * <br>
   * @param a_dDate La date à utiliser.<br>
	 */
	public final static WDDate toEndOfWeek(WDDate a_dDate)
	{
    WDDate dDate;
    if (! a_dDate.isVariableInterne())
      dDate = (WDDate)a_dDate.getClone();
    else
      dDate = a_dDate;

    // On stocke le nb de jours à incrémenter:
    int curWeekday=dDate.getDayOfWeek();
    // Adds 7 minus the weekday, so the result lands on the day whose getDayOfWeek is 7. Example:
    // weekday 4 moves forward 3 days.
    dDate.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier(WEEKDAY_SATURDAY-curWeekday));
		return dDate;
	}

  public final static String currentDateCompact()
	{
		// The first 8 characters of CoreUtils.dateTimeToString for the current system time.
		return CoreUtils.dateTimeToString(new java.util.Date()).substring(0,8);
	}

	/**
	 * Obtient la représentation de la date/heure courante.<br>
	 */
	public static final String currentDateTimeString()
	{
		return CoreUtils.dateTimeToString(new java.util.Date());
	}

  public final static boolean isValidDate(WDDate a_dDate)
	{
		// The string form must be exactly 8 characters before isValid is asked, so a date with a
		// wider or shorter representation is rejected outright.
		if (a_dDate.getString().length() != 8) return false;
		else return a_dDate.isValid();
	}

	/**
	 * Gère la conversion d'un jour de semaine quelconque (1 = dimanche) vers un numéro de jour de semaine
	 * dont le numero 1 correspond à lundi.
	 * @param dayNumber Le numero de jour d'une semaine dont 1 correspond au dimanche.
	 * @return le numero de jour équivalent en semaine where 1 correspond au lundi.
	 */
	public static final byte toWeekdayIndex(int dayNumber)
	{
	  // Renumbers so Monday is 1: WEEKDAY_MONDAY (2) gives 1, and so on to WEEKDAY_SATURDAY (7),
	  // which gives 6. Sunday and any other value fall to the default and give 7.
	  switch (dayNumber)
	  {
	    case WEEKDAY_MONDAY : return WEEKDAY_SUNDAY_BYTE;
	    case WEEKDAY_TUESDAY : return WEEKDAY_MONDAY_BYTE;
	    case WEEKDAY_WEDNESDAY : return WEEKDAY_TUESDAY_BYTE;
	    case WEEKDAY_THURSDAY : return WEEKDAY_WEDNESDAY_BYTE;
	    case WEEKDAY_FRIDAY : return WEEKDAY_THURSDAY_BYTE;
	    case WEEKDAY_SATURDAY : return WEEKDAY_FRIDAY_BYTE;
	    default : return WEEKDAY_SATURDAY_BYTE;
	  }
	}

  public final static String getShortWeekdayName(int d)
	{
		// Cut to three characters when longer. Shorter or empty names are returned unchanged.
		String day = getWeekdayName(d);
		return (day.length() > 3 ? day.substring(0,3)+"" : day);
	}

	public final static String getWeekdayName(int a_iWeekday) {
		// The project's weekday list is split on each call and read at index weekday minus 1. When
		// it is missing or too short, the localized bundle text for that day is used instead.
		String s = WDProjet.getInstance().getJourSemaine();
		String result;
		String listeJours[];
		if(s != null)
			listeJours = StringHelper.split(s);
		else
			listeJours = null;
		switch(a_iWeekday)
		{
		case 1:
			if(listeJours != null && listeJours.length > 0)
				result = listeJours[0];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[263]);
			break;

		case 3:
			if(listeJours != null && listeJours.length > 2)
				result = listeJours[2];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[262]);
			break;

		case 4:
			if(listeJours != null && listeJours.length > 3)
				result = listeJours[3];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[261]);
			break;

		case 6:
			if(listeJours != null && listeJours.length > 5)
				result = listeJours[5];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[259]);
			break;

		case 7:
			if(listeJours != null && listeJours.length > 6)
				result = listeJours[6];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[260]);
			break;

		case 5:
			if(listeJours != null && listeJours.length > 4)
				result = listeJours[4];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[264]);
			break;

		case 2:
			if(listeJours != null && listeJours.length > 1)
				result = listeJours[1];
			else
				result = LocalizedMessages.formatBundleCNoArgs(LABELS[265]);
			break;

		// Any weekday outside 1 to 7 returns an empty string, which getWeekdayLetter and
		// getShortWeekdayName pass through.
		default:
			result = "";
			break;
		}
		return result;
	}

  public final static String getMonthName(int m)
	{
		// Same rule as getWeekdayName: the configured month list at index m minus 1 if it is long
		// enough, otherwise the bundle entry for that month, and "" outside 1 to 12.
		String s = WDProjet.getInstance().getMoisAnnee();
		String listeMois[];
		if (s != null)
		{
			listeMois = StringHelper.split(s);
		}
		else
			listeMois = null;

		switch (m)
		{
			case 1 :return ((listeMois != null && listeMois.length>0) ? listeMois[0]:LocalizedMessages.formatBundleCNoArgs(LABELS[0]));
			case 2 :return ((listeMois != null && listeMois.length>1) ? listeMois[1]:LocalizedMessages.formatBundleCNoArgs(LABELS[5]));
			case 3 :return ((listeMois != null && listeMois.length>2) ? listeMois[2]:LocalizedMessages.formatBundleCNoArgs(LABELS[8]));
			case 4 :return ((listeMois != null && listeMois.length>3) ? listeMois[3]:LocalizedMessages.formatBundleCNoArgs(LABELS[6]));
			case 5 :return ((listeMois != null && listeMois.length>4) ? listeMois[4]:LocalizedMessages.formatBundleCNoArgs(LABELS[4]));
			case 6 :return ((listeMois != null && listeMois.length>5) ? listeMois[5]:LocalizedMessages.formatBundleCNoArgs(LABELS[11]));
			case 7 :return ((listeMois != null && listeMois.length>6) ? listeMois[6]:LocalizedMessages.formatBundleCNoArgs(LABELS[2]));
			case 8 :return ((listeMois != null && listeMois.length>7) ? listeMois[7]:LocalizedMessages.formatBundleCNoArgs(LABELS[3]));
			case 9 :return ((listeMois != null && listeMois.length>8) ? listeMois[8]:LocalizedMessages.formatBundleCNoArgs(LABELS[7]));
			case 10 :return ((listeMois != null && listeMois.length>9) ? listeMois[9]:LocalizedMessages.formatBundleCNoArgs(LABELS[10]));
			case 11 :return ((listeMois != null && listeMois.length>10) ? listeMois[10]:LocalizedMessages.formatBundleCNoArgs(LABELS[9]));
			case 12 :return ((listeMois != null && listeMois.length>11) ? listeMois[11]:LocalizedMessages.formatBundleCNoArgs(LABELS[1]));
			default : return "";
		}
	}

	/**
   * Calcule la date de Pâques.<br>
   * @return l'année, le mois et le jour, ou null si l'année est hors plage<br>
   * @param a_iYear année<br>
   */
	static short[] computeEaster(int a_iYear)
	{
		// Gregorian Easter Sunday from a year-only calculation. Returns {year, month, day}, with
		// month 3 or 4.
		short [] result=null;

		// 1583 itself is rejected, so the accepted years are 1584 to 9999 inclusive.
		if (a_iYear <= 1583 || a_iYear > 9999) return null;

		// g is the year's position in the 19-year cycle (1 to 19) and j the century plus one.
		// const1 and const2 correct for century leap days and the lunar cycle, and h is an offset
		// modulo 30. Example for 2024: g=11, j=21, const1=3, const2=1, const3=2517, h=19.
		int g = (a_iYear % 19) + 1,
		j = a_iYear / 100 + 1,
		const1 = 3 * j / 4 - 12,
		const2 = (8 * j + 5) / 25 - 5,
		const3 = 5 * a_iYear / 4 - const1 - 10,
		h = ((11 * g) + const2 + 20 - const1) % 30;

		// * corrective date calculations:
		if (((h == 25) && (g > 11)) || (h == 24))  h++;

		// h has already been bumped by one in the two special cases above. d is then a March day
		// of the month, lifted by 30 when below 21. Example for 2024: d = 44 - 19 = 25.
		int d = 44 - h;

		if (d < 21) d += 30;

		// Adds between 1 and 7 days, so the result is the Sunday strictly after day d. Example for
		// 2024: (2517 + 25) % 7 = 1, so iDay = 25 + 7 - 1 = 31.
		int iDay = d + 7 - ((const3 + d) % 7);
		int iMonth;

		// Day counts past 31 roll into April. Example: 31 stays March 31 for 2024, while 35 would
		// become April 4.
		if (iDay > 31) // * need to jump to april:
		{
			iDay -= 31;
			iMonth = 4;
		}
		else // * date is in march:
		{
			iMonth = 3;
		}

		result = new short[] {(short)a_iYear,(short)iMonth,(short)iDay};
		return result;
	}

	/**
   * Retourne la date du premier de l'année donnée.<br>
   * <br>
	 * @param a_iYear L'année en question.
	 */
	public static final WDDate newFirstOfYear(int a_iYear) {
		// No range check on the year. The month and day are set after it, and no validate call
		// follows.
		WDDate dDate=(WDDate)Allocator.allocate(Allocator.TYPE_DATE);
		dDate.setYear(a_iYear);
		dDate.setMonth(1);
		dDate.setDay(1);
		return dDate;
	}

	/**
	 * Turns a char array into a String by XOR-ing each character with a key character chosen by
	 * its position modulo 5. The passed array is overwritten in place, and the result is interned
	 * so equal values share one String instance.
	 */
	private static String decodeString(char[] code)
	{
    int iLength = code.length;
    char c,cKey;
		for (int i=0;i < iLength;++i)
		{
			c = code[i];
			switch (i % 5)
			{
				case 0 : cKey = 's';break;
				case 1 : cKey = 'G';break;
				case 2 : cKey = 'X';break;
				case 3 : cKey = '_';break;
				default : cKey = 3;break;
			}
			code[i] = (char)(c ^ cKey);
		}
		return new String(code).intern();
	}

	private static char[] toCharArray(String code)
	{
    // A one-character input gets an extra XOR with 3 before decodeString applies its position-0
    // key. Longer inputs pass through unchanged.
    char[] array = code.toCharArray();
    if (array.length == 1)
      array[0] ^= 3; // Clé supplémentaire pour les chaînes courtes
		return array;
	}

}
