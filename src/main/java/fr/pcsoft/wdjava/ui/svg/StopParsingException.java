package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

// Ends the reading once what was asked is known
final class StopParsingException extends SAXException {
}
