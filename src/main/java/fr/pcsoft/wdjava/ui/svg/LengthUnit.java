/*
 * Units a length may carry, found by an exact match of the constant name against the suffix
 * written after a number.
 */
package fr.pcsoft.wdjava.ui.svg;

public enum LengthUnit {
	px, in, cm, mm, pt, pc, em, ex, percent;

	// The two letters of a unit written after a number, null if none is (Tokenizer reads "%" itself)
	static LengthUnit getUnitBySuffix(String suffix) {
		for (LengthUnit unit : values()) {
			if (unit.name().equals(suffix)) {
				return unit;
			}
		}
		return null;
	}
}
