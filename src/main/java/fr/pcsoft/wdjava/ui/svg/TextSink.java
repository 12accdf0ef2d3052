/*
 * A single callback that receives each piece of text to be drawn.
 */
package fr.pcsoft.wdjava.ui.svg;

interface TextSink {

	void drawText(String word);
}
