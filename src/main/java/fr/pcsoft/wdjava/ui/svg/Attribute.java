/*
 * Enum of the SVG attribute and style names the parser handles, with a lookup from the name as
 * written. Hyphenated names are matched by turning them into camel case, so the constants must
 * keep exactly that form.
 */
package fr.pcsoft.wdjava.ui.svg;

// The attributes and style properties read; "fill-opacity" is fillOpacity
enum Attribute {
	id, fill, fillOpacity, stroke, strokeOpacity, strokeWidth, strokeLinecap, strokeLinejoin,
	strokeMiterlimit, strokeDasharray, strokeDashoffset, opacity, stopColor, font, fontFamily,
	fontSize, fontVariant, fontWeight, fontStyle, display, fillRule, color, stopOpacity, style,
	gradientTransform, transform, points, href, offset, pathLength, gradientUnits, spreadMethod,
	x, y, dx, dy, width, height, rx, ry, cx, cy, r, fx, fy, x1, y1, x2, y2, viewBox, d,
	lengthAdjust, clipRule, fontSizeAdjust,
	// Any other name: read and left aside
	unsupported;

	private static final java.util.HashMap<String, Attribute> BY_NAME = new java.util.HashMap<String, Attribute>();
	static {
		for (Attribute attribute : values()) {
			// Keys are the constant names as declared, such as strokeWidth.
			BY_NAME.put(attribute.name(), attribute);
		}
	}

	static Attribute getAttributeByName(String name) {
		StringBuilder camel = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '-' && i + 1 < name.length()) {
				// A dash is dropped and the next character uppercased: "stroke-width" gives
				// strokeWidth; a dash at the very end is kept.
				camel.append(Character.toUpperCase(name.charAt(++i)));
			} else {
				camel.append(c);
			}
		}
		Attribute attribute = BY_NAME.get(camel.toString());
		// Unknown names map to unsupported instead of null, so callers need no null check.
		return attribute == null ? unsupported : attribute;
	}
}
