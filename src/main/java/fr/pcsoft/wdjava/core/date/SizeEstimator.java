/*
 * Returns estimated sizes. getTypeSize maps a numeric type code to a fixed width, and the other
 * helpers add a fixed overhead to the length of a string or a byte array.
 */
package fr.pcsoft.wdjava.core.date;

public class SizeEstimator {

	public static int getTypeSize(int type) {
		int size;
		// Codes not listed here fall to the default and give 0; for example, 10 and 25 both give
		// 10, and 17 gives 1.
		switch (type) {
		case 1:
		case 4:
		case 8:
		case 16:
		case 19:
		case 28:
		case 30:
		case 36:
		case 37:
		case 111:
			size = 4;
			break;
		case 5:
		case 9:
		case 14:
		case 27:
			size = 8;
			break;
		case 12:
		case 26:
			size = 8;
			break;
		case 10:
			size = 10;
			break;
		case 17:
		case 81:
			size = 1;
			break;
		case 24:
			size = 9;
			break;
		case 25:
			size = 10;
			break;
		default:
			size = 0;
		}

		return size;
	}

	public static long getStringSize(String value) {
		if (value == null)
			return 0L;
		// The size is two per character plus 38, so a 5-character string gives 48; null gives 0.
		return 38 + value.length() * 2;
	}

	public static long getByteArraySize(byte[] bytes) {
		// bytes must not be null here; a 3-byte array gives 14 + 3 = 17.
		return 14 + bytes.length;
	}

	public static final int SIZE_FIELD_1 = 24;

	public static final int SIZE_FIELD_2 = 16;

	public static final int SIZE_FIELD_3 = 24;

	public static final int SIZE_FIELD_4 = 16;

	public static final int SIZE_FIELD_5 = 16;

	public static final int SIZE_FIELD_6 = 8;

	public static final int SIZE_FIELD_7 = 16;

	public static final int SIZE_FIELD_8 = 24;

	public static final int SIZE_FIELD_9 = 4;

	public static final int SIZE_FIELD_10 = 56;

	public static final int SIZE_FIELD_11 = 72;

	public static final int SIZE_FIELD_12 = 16;

	public static final int SIZE_FIELD_13 = 16;

	public static final int SIZE_FIELD_14 = 12;
}
