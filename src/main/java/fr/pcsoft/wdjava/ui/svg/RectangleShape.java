/*
 * Shape for an SVG rect element that holds its position, size and corner radii as Length values.
 * setLength stores x, y, width, height, rx and ry, refuses negative sizes and radii with
 * SvgException, and logs any other attribute. reset releases each length that was set and clears
 * the field.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class RectangleShape extends Shape {

	// Decodes an obfuscated string.
	private static String decrypt(char[] cArray) {
		char[] cArray2;
		int n = (cArray2 = cArray).length;
		for (int i = 0; n > i; ++i) {
			char c = cArray2[i];
			int n2;
			switch (i % 5) {
			case 0:
				n2 = 19;
				break;
			case 1:
				n2 = 46;
				break;
			case 2:
				n2 = 107;
				break;
			case 3:
				n2 = 123;
				break;
			default:
				n2 = 92;
			}
			cArray[i] = (char) (c ^ n2);
		}
		return new String(cArray).intern();
	}

	private static char[] toChars(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length == 1) {
			cArray[0] = (char) (cArray[0] ^ 92);
		}
		return cArray;
	}

	/**
	 * Texts used by setLength: a log prefix, then the messages for a negative height, a negative
	 * width and a negative radius.
	 */
	private static final String[] strings;

	static {
		String[] stringArray = new String[4];
		stringArray[0] = decrypt(toChars(""));
		stringArray[1] = decrypt(toChars(""));
		stringArray[2] = decrypt(toChars(""));
		stringArray[3] = decrypt(toChars(""));
		strings = stringArray;
	}

	/**
	 * Position, size and corner radii; each stays null until setLength supplies it.
	 */
	Length x;

	Length y;

	Length width;

	Length height;

	Length rx;

	Length ry;

	@Override
	public void reset() {
		super.reset();
		// Each field is released and nulled only when it was set, so resetting a partly filled
		// rectangle skips the missing ones.
		if (x != null) {
			this.x.release();
			x = null;
		}
		if (y != null) {
			this.y.release();
			y = null;
		}
		if (width != null) {
			this.width.release();
			width = null;
		}
		if (height != null) {
			this.height.release();
			height = null;
		}
		if (ry != null) {
			this.ry.release();
			ry = null;
		}
		if (rx != null) {
			this.rx.release();
			rx = null;
		}
	}

	@Override
	public void setLength(Attribute attribute, Length length)
			throws SvgException {
		// Width, height, rx and ry must be non-negative, while x and y may take any value; rx and
		// ry report the same message.
		switch (attribute) {
		case x:
			x = length;
			break;
		case y:
			y = length;
			break;
		case width:
			width = length;
			if (length.getValue() < 0.0F) {
				throw new SvgException(strings[2]);
			}
			break;
		case height:
			height = length;
			if (length.getValue() < 0.0F) {
				throw new SvgException(strings[1]);
			}
			break;
		case rx:
			rx = length;
			if (length.getValue() < 0.0F) {
				throw new SvgException(strings[3]);
			}
			break;
		case ry:
			ry = length;
			if (length.getValue() < 0.0F) {
				throw new SvgException(strings[3]);
			}
			break;
		default:
			DebugLog.log(strings[0] + attribute.name());
		}
	}
}
