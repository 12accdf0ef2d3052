package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.BaseException;

/**
 * La classe CryptoException permet de traiter les erreurs spécifiques aux opérations de
 * cryptage.
 */
public class CryptoException extends BaseException {

  public CryptoException(final String message) {
    super(message);
  }

  public CryptoException(final String message, final String details) {
    super(message, details);
  }
}
