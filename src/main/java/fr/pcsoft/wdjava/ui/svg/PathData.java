/*
 * Shape for an SVG path element. It keeps the android Path handed to it for the d attribute and
 * checks the sign of pathLength, logging any other attribute by name. The geometry arrives already
 * built through setPath, is read back with getPath, and is dropped by reset.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathData extends Shape {

	/**
	 * Command letters of the SVG path grammar: upper case takes absolute coordinates, lower case
	 * takes coordinates relative to the current point.
	 */
	public static final char MOVE_TO = 'M';

	public static final char MOVE_RELATIVE = 'm';

	public static final char LINE_TO = 'L';

	public static final char LINE_RELATIVE = 'l';

	public static final char HORIZONTAL_TO = 'H';

	public static final char HORIZONTAL_RELATIVE = 'h';

	public static final char VERTICAL_TO = 'V';

	public static final char VERTICAL_RELATIVE = 'v';

	public static final char CUBIC_TO = 'C';

	public static final char CUBIC_RELATIVE = 'c';

	public static final char SMOOTH_CUBIC_TO = 'S';

	public static final char SMOOTH_CUBIC_RELATIVE = 's';

	public static final char QUAD_TO = 'Q';

	public static final char QUAD_RELATIVE = 'q';

	public static final char SMOOTH_QUAD_TO = 'T';

	public static final char SMOOTH_QUAD_RELATIVE = 't';

	public static final char ARC_TO = 'A';

	public static final char ARC_RELATIVE = 'a';

	public static final char CLOSE_PATH = 'Z';

	public static final char CLOSE_RELATIVE = 'z';
	/**
	 * Texts for the debug log and the exception below, built once when the class loads.
	 */
	private static final String[] strings;

	static {
		String[] stringArray = new String[2];
		stringArray[0] = decrypt(toChars(""));
		stringArray[1] = decrypt(toChars(""));
		strings = stringArray;
	}

	// Decodes an obfuscated string.
	private static String decrypt(char[] cs) {
		char[] cArray;

		int n = (cArray = cs).length;
		for (int i = 0; n > i; ++i) {
			char c = cArray[i];
			int i2;
			switch (i % 5) {
			case 0:
				i2 = 11;
				break;
			case 1:
				i2 = 125;
				break;
			case 2:
				i2 = 97;
				break;
			case 3:
				i2 = 91;
				break;
			default:
				i2 = 30;
			}
			cs[i] = (char) (c ^ i2);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length == 1) {
			cArray[0] = (char) (cArray[0] ^ 30);
		}
		return cArray;
	}

	public PathData() {
		this.path = null;
	}

	private Path path;

	@Override
	public void reset() {
		// The base reset runs first; then the Path is dropped, so getPath returns null until a new
		// d attribute arrives.
		super.reset();
		path = null;
	}

	@Override
	public void setFloatAttribute(Attribute attribute, float value)
			throws SvgException {
		// Only pathLength is accepted: a negative value raises SvgException, zero or positive
		// passes, and any other attribute is logged with its name instead of being rejected.
		if (attribute != Attribute.pathLength) {
			DebugLog.log(strings[0] + attribute.name());
		} else if (value < 0.0F) {
			throw new SvgException(strings[1]);
		}
	}

	@Override
	public void setPath(Attribute attribute, Path path) throws SvgException {
		// Only d supplies the geometry; other attributes are logged by name and leave the current
		// Path as it was.
		if (attribute == Attribute.d) {
			this.path = path;
		} else {
			DebugLog.log(strings[0] + attribute.name());
		}
	}

	public final Path getPath() {
		return path;
	}
}
