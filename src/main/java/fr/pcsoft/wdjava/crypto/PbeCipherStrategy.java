package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.date.ByteCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

class PbeCipherStrategy extends CipherStrategy {
  /**
   * Mot de passe utilisé pour le cryptage.
   */
  private final String password;

  /**
   * Sel utilisé pour la dérivation de la clef.
   */
  private static final byte[] salt = {};

  /**
   * Algorithme générique de création de clef de cryptage à partir d'un mot de passe.
   * <p>
   */
  private final static String keyFactoryAlgorithm = decode(toXorChars(""));

  /**
   * Nombre d'itérations pour la dérivation de la clef.
   */
  private static final int ITERATION_COUNT = 19;

  /**
   * @param mdp
   *          le mot de passe du cryptage.
   */
  PbeCipherStrategy(String mdp) {
    password = mdp;
  }

  /**
   * Permet de crypter un fichier.
   * <p>
   * Crypte le contenu d'un fichier en utilisant le mot de passe. Les données cryptées ne sont pas
   * sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
   * <p>
   * 
   * @param fichierSrc
   *          fichier à crypter. Il doit exister.
   * @param fichierDest
   *          le fichier contenant le résultat du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public void encryptFile(File fichierSrc, File fichierDest) throws Exception {
    CipherOutputStream flux = null;

    /**
     * Construction du préparateur de cryptage.
     */
    PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyFactoryAlgorithm).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(key.getAlgorithm());
    cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, ITERATION_COUNT));

    FileInputStream input = null;
    try {
      input = new FileInputStream(fichierSrc);
      flux = new CipherOutputStream(new FileOutputStream(fichierDest), cipher);
      byte[] buffer = new byte[1024];
      while (true) {
        int nbOctetsLus = input.read(buffer);
        if (nbOctetsLus < 0) {
          break;
        }
        flux.write(buffer, 0, nbOctetsLus);
      }
    }
    /*
     * Fermeture des flux - système.
     */
    finally {
      if (input != null) {
        input.close();
      }
      if (flux != null) {
        flux.close();
      }
    }
  }

  /**
   * Crypte un buffer de données en utilisant le mot de passe.
   * 
   * @param donnees
   *          les données à crypter
   * @return les données résultantes du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public byte[] encrypt(byte[] donnees) throws Exception {
    PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyFactoryAlgorithm).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(key.getAlgorithm());
    cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, ITERATION_COUNT));
    return ByteCodec.encode(cipher.doFinal(donnees));
  }

  /**
   * Permet de décrypter un fichier.
   * <p>
   * Décrypte le contenu d'un fichier en utilisant le mot de passe. Les données décryptées ne
   * sont pas sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
   * <p>
   * 
   * @param fichierCrypte
   *          fichier crypté. Il doit exister.
   * @param fichierDest
   *          le fichier contenant le résultat du decryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public void decryptFile(File fichierCrypte, File fichierDest) throws Exception {
    CipherInputStream entree = null;
    FileOutputStream sortie = null;

    /**
     * Construction du préparateur de cryptage.
     */
    PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyFactoryAlgorithm).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(key.getAlgorithm());
    cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, ITERATION_COUNT));

    try {
      entree = new CipherInputStream(new FileInputStream(fichierCrypte), cipher);
      sortie = new FileOutputStream(fichierDest);
      byte[] buffer = new byte[1024];
      while (true) {
        int nbOctetsLus = entree.read(buffer);
        if (nbOctetsLus < 0) {
          break;
        }
        sortie.write(buffer, 0, nbOctetsLus);
      }
    }
    /*
     * Fermeture des flux.
     */
    finally {
      if (entree != null) {
        entree.close();
      }
      if (sortie != null) {
        sortie.close();
      }
    }
  }

  /**
   * Decrypte un buffer de données en utilisant le mot de passe.
   * <p>
   * 
   * @param donnees
   *          les données à décrypter
   * @return les données résultantes du décryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public byte[] decrypt(byte[] donnees) throws Exception {
    /*
     * Construction du préparateur de cryptage.
     */
    PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyFactoryAlgorithm).generateSecret(keySpec);
    byte[] rawCipher = ByteCodec.decode(donnees);
    /**
     * Configuration du préparateur pour le décryptage.
     */
    Cipher cipher = Cipher.getInstance(key.getAlgorithm());
    cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, ITERATION_COUNT));
    return cipher.doFinal(rawCipher);
  }

  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int xorKey;
      switch (i % 5) {
        case 0:
          xorKey = 126;
          break;
        case 1:
          xorKey = 118;
          break;
        case 2:
          xorKey = 9;
          break;
        case 3:
          xorKey = 46;
          break;
        default:
          xorKey = 85;
          break;
      }
      chars[i] = (char) (xorKey ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toXorChars(String string) {
    char[] cs = string.toCharArray();
    if (cs.length == 1) {
      cs[0] = (char) (cs[0] ^ 0x55);
    }
    return cs;
  }
}
