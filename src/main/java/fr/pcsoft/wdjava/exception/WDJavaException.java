package fr.pcsoft.wdjava.exception;

import fr.pcsoft.wdjava.core.exception.BaseException;

/**
 * Classe générique permettant d'encapsuler les erreurs applicatives.
 */
public class WDJavaException extends BaseException {

  public WDJavaException(String message) {
    super(message);
  }

  public WDJavaException(String titre, String message) {
    super(titre, message);
  }
}
