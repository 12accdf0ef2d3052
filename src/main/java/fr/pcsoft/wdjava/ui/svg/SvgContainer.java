/*
 * Styled element that owns a list of child parts and takes new ones through addChild.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.List;

interface SvgContainer extends Styled {

	List<Part> getChildren();

	void addChild(Part part) throws SvgException;
}
