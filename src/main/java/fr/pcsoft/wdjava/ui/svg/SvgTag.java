/*
 * Maps element names to tags by exact, case-sensitive comparison; the boolean tells whether the
 * element may hold children.
 */
package fr.pcsoft.wdjava.ui.svg;

// The elements read; a container is one whose element holds others
enum SvgTag {
	svg("svg", true), g("g", true), anchor("a", true), defs("defs", true), text("text", true),
	tspan("tspan", true), path("path", false), rect("rect", false), circle("circle", false),
	ellipse("ellipse", false), line("line", false), polyline("polyline", false),
	polygon("polygon", false), linearGradient("linearGradient", true),
	radialGradient("radialGradient", true), stop("stop", true), clipPath("clipPath", true),
	// Any other element: skipped with all it holds
	unsupported("", false);

	private final String tagName;
	private final boolean container;

	SvgTag(String tagName, boolean container) {
		this.tagName = tagName;
		this.container = container;
	}

	final boolean isContainer() {
		return container;
	}

	/**
	 * A linear search in declaration order; an unknown or null name gives unsupported, never null.
	 */
	static SvgTag getElementByName(String name) {
		for (SvgTag tag : values()) {
			if (tag.tagName.equals(name)) {
				return tag;
			}
		}
		return unsupported;
	}
}
