/*
 * Pairs a float with a unit, which is px unless one is given, and converts it to pixels for a
 * given dots-per-inch value.
 */
package fr.pcsoft.wdjava.ui.svg;

public final class Length {

	private LengthUnit unit = LengthUnit.px;

	private float value = 0.0F;

	public Length(float value) {
		this.value = value;
	}

	public Length(float value, LengthUnit lengthUnit) {
		this.value = value;
		unit = lengthUnit;
	}

	public final float getValue() {
		return value;
	}

	/**
	 * Physical units are converted through inches. For example, 2.54 cm at 160 dpi gives 160, and
	 * 12 pt at 96 dpi gives 16; px, percent and any other unit return the raw value unchanged.
	 */
	public final float toPixels(float dpi) {
		float result;
		switch (unit) {
		case in:
			result = value * dpi;
			break;
		case cm:
			result = value * dpi / 2.54F;
			break;
		case mm:
			result = value * dpi / 25.4F;
			break;
		case pt:
			result = value * dpi / 72.0F;
			break;
		case pc:
			result = value * dpi / 6.0F;
			break;
		default:
			result = value;
		}
		return result;
	}

	public final LengthUnit getUnit() {
		return unit;
	}

	public void release() {
		unit = null;
	}
}
