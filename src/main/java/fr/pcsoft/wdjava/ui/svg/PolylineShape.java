/*
 * Shape for an SVG polyline that gathers the values of its points attribute into a float list and
 * logs any other float attribute by name.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.collection.FloatList;
import fr.pcsoft.wdjava.core.debug.DebugLog;

class PolylineShape extends Shape {

	private static final String LOG_PREFIX = decrypt(toChars(""));

	// Decodes an obfuscated string.
	private static String decrypt(char[] cArray) {
		char[] cArray2;
		int n = (cArray2 = cArray).length;
		for (int i = 0; n > i; ++i) {
			char c = cArray2[i];
			int n2;
			switch (i % 5) {
			case 0:
				n2 = 89;
				break;
			case 1:
				n2 = 90;
				break;
			case 2:
				n2 = 54;
				break;
			case 3:
				n2 = 17;
				break;
			default:
				n2 = 95;
			}
			cArray[i] = (char) (c ^ n2);
		}
		return new String(cArray).intern();
	}

	private static char[] toChars(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length == 1) {
			cArray[0] = (char) (cArray[0] ^ 95);
		}
		return cArray;
	}

	/**
	 * Values from the points attribute, appended in the order setFloatAttribute receives them.
	 */
	FloatList points;

	public PolylineShape() {
		this.points = new FloatList(8);
	}

	@Override
	public void reset() {
		super.reset();
		points = null;
	}

	@Override
	public void setFloatAttribute(Attribute attribute, float value)
			throws SvgException {
		// Each call appends a single value; earlier values are neither checked nor replaced.
		if (attribute == Attribute.points) {
			points.add(value);
		} else {
			DebugLog.log(LOG_PREFIX + attribute.name());
		}
	}
}
