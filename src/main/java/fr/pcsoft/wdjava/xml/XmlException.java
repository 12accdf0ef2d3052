package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.BaseException;

/**
 * Classe représentant une exception relative à un document XML.
 *
 */
public class XmlException extends BaseException {

    public XmlException(String msg) {
        super(msg);
    }

    /**
     * Short message and separate description both go to BaseException.
     */
    public XmlException(String message, String description) {
        super(message, description);
    }
}
