/*
 * Lets a piece of text content be linked back to the text element that encloses it.
 */
package fr.pcsoft.wdjava.ui.svg;

// Content of a text element; knows the text element that encloses it
interface TextContent extends Part {

	void setElement(TextElement element);

	TextElement getElement();
}
