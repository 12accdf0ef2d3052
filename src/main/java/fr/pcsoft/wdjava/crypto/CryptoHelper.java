package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileCopier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Utilitaire de cryptage de données sous forme d'un buffer d'octet ou d'un fichier. La classe apporte un traitement
 * spécifique pour l'algorithme de cryptage "PlainText" où le buffer passé en paramètre n'est pas crypté à proprement
 * parler, mais subit une simple transformation. Plusieurs algorithmes de cryptage
 * sont supportés : "Aucun cryptage",
 * "Cryptage standard via clef secrète","Cryptage standard Mot de passe (PBE)"
 * 
 */
public class CryptoHelper {

  private static final String[] strings = new String[]{decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars(""))};

  /**
   * Mot de passe du cryptage par défaut.
   */
  private static final String defaultKey = decode(toXorChars(""));

  /**
   * Mode "Aucun cryptage".
   */
  public static final int MODE_NONE = 0;
  /**
   * Mode "Cryptage standard via clef secrète".
   */
  public static final int MODE_SECRET_KEY = 1;
  /**
   * Mode "Cryptage standard Mot de passe (PBE)".
   */
  public static final int MODE_PBE = 2;

  /**
   * Crée une instance de stratégie de cryptage spécifique à un type donné.
   * 
   * @param typeCryptage
   *          le type de cryptage.
   * @param cle
   *          la clef du cryptage.
   * @return la stratégie correspondant à l'algorithme demandé, ou null si la clef est vide.
   */
  private static CipherStrategy createCipher(final int typeCryptage, final String cle) {
    CipherStrategy cipherstrategy = null;
    switch (typeCryptage) {
      case MODE_NONE:
        cipherstrategy = new PlainCipherStrategy();
        break;
      case MODE_PBE:
        /**
         * La clef ne doit pas être vide.
         */
        if (!cle.equals("")) {
          cipherstrategy = new PbeCipherStrategy(cle);
        }
        break;
      case MODE_SECRET_KEY:
      default:
        /**
         * La clef ne doit pas être vide.
         */
        if (!cle.equals("")) {
          cipherstrategy = new SecretKeyCipherStrategy(cle);
        }
        break;
    }
    return cipherstrategy;
  }

  /**
   * Effectue la validation des paramètres.
   * 
   * @param cle
   *          la clef de cryptage.
   * @param typeCryptage
   *          type de cryptage à utiliser.
   * @throws CryptoException
   *           si une erreur de validation survient.
   */
  private static void validate(final String cle, final int typeCryptage) throws CryptoException {
    if (cle.equals("") && typeCryptage != MODE_NONE) {
      throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[7]));
    }
    if (typeCryptage < MODE_NONE || typeCryptage > MODE_PBE) {
      throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[8]));
    }
  }

  /**
   * Crypte un fichier.
   * <p>
   * Crypte le contenu d'un fichier en utilisant un algorithme particulier. Le résultat du cryptage
   * n'est pas enregistré dans le fichier d'origine mais dans un fichier destination.
   * 
   * @param nomFichierSrc
   *          nom du fichier à crypter. Il doit exister.
   * @param nomFichierDest
   *          le nom du fichier contenant le résultat du cryptage.
   * @param cle
   *          Clef de cryptage utilisée pour le cryptage des données (mot de passe,..)
   * @param typeCryptage
   *          algorithme de cryptage à utiliser :<br/>
   *          <ul>
   *          <li>{@link #MODE_NONE} : Aucun cryptage, le fichier est copié,</li>
   *          <li>{@link #MODE_SECRET_KEY} : Cryptage standard via clef secrète,</li>
   *          <li>{@link #MODE_PBE} : Cryptage standard Mot de passe (PBE).</li>
   *          </ul>
   * @throws CryptoException
   *           si une erreur de cryptage est détectée.
   * @throws FileException
   *           si une erreur est survenue sur le fichier.
   */
  public static void encryptFile(final String nomFichierSrc, final String nomFichierDest, final String cle, final int typeCryptage) throws CryptoException, FileException {
    validate(cle, typeCryptage);
    File fichierSrc = FileUtils.toFile(nomFichierSrc);
    if (!fichierSrc.exists()) {
      throw new FileException(LocalizedMessages.formatSingleArgMessage(strings[1], nomFichierSrc), LocalizedMessages.formatMessageNoArgsB(strings[4]));
    }
    if (typeCryptage == MODE_NONE) {
      FileCopier.copy(nomFichierSrc, nomFichierDest, 0, true, false);
    }
    else {
      File fichierResultat = FileUtils.toFile(nomFichierDest);
      /**
       * Traitement spécifique à chaque type de cryptage.
       */
      try {
        CipherStrategy strategy = createCipher(typeCryptage, cle);
        if (strategy != null) {
          strategy.encryptFile(fichierSrc, fichierResultat);
        }
      } catch (Exception e) {
        throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[5]), e instanceof IOException ? LocalizedMessages.formatMessageNoArgsB(strings[3]) : "");
      }
    }
  }

  /**
   * Crypte des données en utilisant l'algorithme de cryptage par défaut.
   * <p>
   * Les données sont cryptées par mot de passe (PBE) avec le mot de passe par défaut. En cas
   * d'erreur, un buffer vide est renvoyé.
   * 
   * @param donnees
   *          buffer d'octets représentant les données à crypter. Un buffer vide est renvoyé tel quel.
   * 
   * @return les données cryptées.
   */
  public static byte[] encryptDefault(final byte[] donnees) {
    byte[] resultat = donnees;
    if (donnees.length != 0) {
      PbeCipherStrategy strategy = new PbeCipherStrategy(defaultKey);
      try {
        resultat = strategy.encrypt(donnees);
      } catch (Exception e) {
        DebugLog.logError(strings[9], e);
        resultat = new byte[]{};
      }
    }
    return resultat;
  }

  /**
   * Crypte des données en utilisant un algorithme de cryptage donné.
   * <p>
   * Paramètres de cryptage et algorithme de cryptage correspondant :
   * <ul>
   * <li> algorithme : Plain Text</li> paramètres : buffer contenant les informations à
   * crypter.<br>
   * 
   * <li> algorithme : clef secrète</li> paramètres : buffer contenant les informations à crypter + la clef
   * de cryptage
   * <li> algorithme : PBE</li> paramètres : buffer contenant les informations à crypter + le mot
   * de passe
   * </ul>
   * </p>
   * 
   * @param donnees
   *          les données à crypter.
   * @param cle
   *          la clef utilisée.
   * @param typeCryptage
   *          le type de cryptage.
   * 
   * @return les données cryptées.
   * @throws CryptoException
   *           en cas d'erreur de validation ou de cryptage.
   */
  public static byte[] encrypt(final byte[] donnees, final String cle, final int typeCryptage) throws CryptoException {
    validate(cle, typeCryptage);
    byte[] resultat = donnees;
    /**
     * Si le buffer des données est vide rien n'est traité.
     */
    if (donnees.length != 0) {
      CipherStrategy gestionCryptage = createCipher(typeCryptage, cle);
      if (gestionCryptage == null) {
        resultat = new byte[]{};
      }
      else {
        try {
          resultat = gestionCryptage.encrypt(donnees);
        } catch (Exception e) {
          throw new CryptoException(e.getMessage());
        }
      }
    }
    return resultat;
  }

  /**
   * Décrypte un fichier.
   * <p>
   * Décrypte le contenu d'un fichier en utilisant un algorithme particulier. Le résultat du
   * décryptage n'est pas enregistré dans le fichier d'origine mais dans un fichier destination.
   * <p>
   * 
   * @param nomFichierSrc
   *          nom du fichier à décrypter. Il doit exister.
   * @param nomFichierDest
   *          le nom du fichier contenant le résultat du décryptage.
   * @param cle
   *          Clef de cryptage utilisée pour le décryptage des données (mot de passe,..)
   * @param typeCryptage
   *          algorithme de cryptage à utiliser :<br/>
   *          <ul>
   *          <li>la constante de la classe {@link #MODE_NONE} : Aucun cryptage, le fichier est copié,</li>
   *          <li>la constante de la classe {@link #MODE_SECRET_KEY} : Cryptage standard via clef secrète,</li>
   *          <li>la constante de la classe {@link #MODE_PBE} : Cryptage standard Mot de passe (PBE).
   *          </li>
   *          </ul>
   * @throws CryptoException
   *           si une erreur de décryptage est détectée.
   * @throws FileException
   *           si une erreur est survenue sur le fichier.
   */
  public static void decryptFile(final String nomFichierSrc, final String nomFichierDest, final String cle, final int typeCryptage) throws CryptoException, FileException {
    validate(cle, typeCryptage);
    File fichierSrc = FileUtils.toFile(nomFichierSrc);
    if (!fichierSrc.exists()) {
      throw new FileException(LocalizedMessages.formatSingleArgMessage(strings[1], nomFichierSrc), LocalizedMessages.formatMessageNoArgsB(strings[4]));
    }
    if (typeCryptage == MODE_NONE) {
      FileCopier.copy(nomFichierSrc, nomFichierDest, 0, true, false);
    }
    else {
      File fichierResultat = FileUtils.toFile(nomFichierDest);
      /**
       * Traitement spécifique à chaque type de cryptage.
       */
      try {
        CipherStrategy gestionCryptage = createCipher(typeCryptage, cle);
        if (gestionCryptage != null) {
          gestionCryptage.decryptFile(fichierSrc, fichierResultat);
        }
      } catch (Exception _ex) {
        throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[2]), _ex instanceof IOException ? LocalizedMessages.formatMessageNoArgsB(strings[3]) : "");
      }
    }
  }

  /**
   * Décrypte des données en utilisant l'algorithme de décryptage par défaut.
   * <p>
   * Les données sont décryptées par mot de passe (PBE) avec le mot de passe par défaut. En cas
   * d'erreur, un buffer vide est renvoyé.
   * <p>
   * 
   * @param donnees
   *          buffer d'octets représentant les données à décrypter. Un buffer vide est renvoyé tel quel.
   * @return les données décryptées.
   */
  public static byte[] decryptDefault(final byte[] donnees) {
    byte[] resultat = donnees;
    if (donnees.length != 0) {
      PbeCipherStrategy strategy = new PbeCipherStrategy(defaultKey);
      try {
        resultat = strategy.decrypt(donnees);
      } catch (Exception e) {
        DebugLog.logError(strings[0], e);
        resultat = new byte[]{};
      }
    }
    return resultat;
  }

  /**
   * Decrypte des données en utilisant un algorithme de décryptage donné.
   * <p>
   * Paramètres de décryptage et algorithme de décryptage correspondant :
   * <ul>
   * <li> algorithme : clef secrète</li> paramètres : buffer contenant les informations à decrypter + la clef
   * de cryptage
   * <li> algorithme : PBE</li> paramètres : buffer contenant les informations à decrypter + le mot
   * de passe
   * </ul>
   * </p>
   * 
   * @param donnees
   *          les données à décrypter.
   * @param cle
   *          la clef utilisée.
   * @param typeCryptage
   *          le type de cryptage.
   * 
   * @return les données décryptées.
   * @throws CryptoException
   *           en cas d'erreur de validation ou de décryptage.
   */
  public static byte[] decrypt(final byte[] donnees, final String cle, final int typeCryptage) throws CryptoException {
    validate(cle, typeCryptage);
    byte[] resultat = donnees;
    if (donnees.length != 0) {
      CipherStrategy gestionnaire = createCipher(typeCryptage, cle);
      if (gestionnaire == null) {
        resultat = new byte[]{};
      }
      else {
        try {
          resultat = gestionnaire.decrypt(donnees);
        } catch (Exception e1) {
          throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[6]));
        }
      }
    }
    return resultat;
  }

  /*
   * Décode une chaîne obfusquée.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 32;
          break;
        case 1:
          key = 30;
          break;
        case 2:
          key = 114;
          break;
        case 3:
          key = 44;
          break;
        default:
          key = 54;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  /*
   * Prépare une chaîne obfusquée pour le décodage.
   */
  private static char[] toXorChars(String string) {
    char[] cs = string.toCharArray();
    if (cs.length == 1) {
      cs[0] = (char) (cs[0] ^ 0x36);
    }
    return cs;
  }
}
