/*
 * The common contract of document nodes: reset for reuse, a parent link set while building, and
 * the owning image.
 */
package fr.pcsoft.wdjava.ui.svg;

// Anything of the document: the image itself, its elements and their text
interface Styled {

	void reset();

	// Records the container that holds this one
	void setParent(SvgContainer parent) throws SvgException;

	Styled getParent();

	SvgImage getDocument();
}
