package fr.pcsoft.wdjava.ui.svg;

public enum LengthUnit {
	px, in, cm, mm, pt, pc, em, ex, percent;

	// The unit written after a number ("%" for percent), null if none is
	static LengthUnit getUnitBySuffix(String suffix) {
		if (suffix.equals("%")) {
			return percent;
		}
		for (LengthUnit unit : values()) {
			if (unit != percent && unit.name().equals(suffix)) {
				return unit;
			}
		}
		return null;
	}
}
