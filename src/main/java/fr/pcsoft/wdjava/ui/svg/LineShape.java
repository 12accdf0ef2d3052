/*
 * Line shape storing its two end points as four lengths; any other length is only logged, with a
 * prefix built when the class loads.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LineShape extends Shape {

	private static final String LOG_PREFIX = decrypt(toChars(""));

	// Decodes an obfuscated string.
	private static String decrypt(char[] cArray) {
		char[] cArray2;
		int n = (cArray2 = cArray).length;
		for (int i = 0; n > i; ++i) {
			char c = cArray2[i];
			int n2;
			// Each character is XORed with a key chosen by its index modulo 5, so the key sequence
			// repeats every five characters.
			switch (i % 5) {
			case 0:
				n2 = 75;
				break;
			case 1:
				n2 = 54;
				break;
			case 2:
				n2 = 117;
				break;
			case 3:
				n2 = 99;
				break;
			default:
				n2 = 85;
			}
			// Writes back into the given array, which cArray2 aliases, so the caller's array is
			// changed in place.
			cArray[i] = (char) (c ^ n2);
		}
		// The result is interned, so equal strings share one instance.
		return new String(cArray).intern();
	}

	private static char[] toChars(String string) {
		char[] cArray = string.toCharArray();
		// A single character is XORed once here, and again in decrypt with the key for index 0.
		if (cArray.length == 1) {
			cArray[0] = (char) (cArray[0] ^ 85);
		}
		return cArray;
	}

	Length x1;

	Length y1;

	Length x2;

	Length y2;

	@Override
	public void reset() {
		super.reset();
		// Each end coordinate is released before its field is cleared; null fields are skipped.
		if (x2 != null) {
			this.x2.release();
			x2 = null;
		}
		if (x1 != null) {
			this.x1.release();
			x1 = null;
		}
		if (y1 != null) {
			this.y1.release();
			y1 = null;
		}
		if (y2 != null) {
			this.y2.release();
			y2 = null;
		}
	}

	@Override
	public void setLength(Attribute attribute, Length length)
			throws SvgException {
		switch (attribute) {
		case x1:
			x1 = length;
			break;
		case y1:
			y1 = length;
			break;
		case x2:
			x2 = length;
			break;
		case y2:
			y2 = length;
			break;
		default:
			// Any other length is logged and dropped; it is not passed on to Shape.setLength.
			DebugLog.log(LOG_PREFIX + attribute.name());
		}
	}
}
