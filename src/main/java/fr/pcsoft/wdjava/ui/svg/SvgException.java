/*
 * Error raised while reading SVG content; extending SAXException lets it be thrown from SAX
 * handler callbacks.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgException extends SAXException {

	public SvgException(String message) {
		super(message);
	}

}
