package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.KeyUtils;
import fr.pcsoft.wdjava.core.date.ByteCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

class SecretKeyCipherStrategy extends CipherStrategy {

  private final String key;

  private final static String algorithm = decode(toXorChars(""));

  /**
   * @param cle
   *          la clef utilisée, tronquée à 16 caractères.
   */
  SecretKeyCipherStrategy(String cle) {
    key = cle.length() > 16 ? cle.substring(0, 16) : cle;
  }

  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int xorKey;
      switch (i % 5) {
        case 0:
          xorKey = 124;
          break;
        case 1:
          xorKey = 2;
          break;
        case 2:
          xorKey = 102;
          break;
        case 3:
          xorKey = 7;
          break;
        default:
          xorKey = 34;
          break;
      }
      chars[i] = (char) (xorKey ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toXorChars(String string) {
    char[] cs = string.toCharArray();
    if (cs.length == 1) {
      cs[0] = (char) (cs[0] ^ 0x22);
    }
    return cs;
  }

  /**
   * Permet de crypter un fichier.
   * <p>
   * Crypte le contenu d'un fichier en utilisant une clef de cryptage. Les données cryptées ne sont
   * pas sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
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
    SecretKeySpec cle = new SecretKeySpec(KeyUtils.toKeyBytes(key), algorithm);
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(Cipher.ENCRYPT_MODE, cle);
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
   * Crypte un buffer de données en utilisant la clef secrète.
   * 
   * @param donnees
   *          les données à crypter
   * @return les données résultantes du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public byte[] encrypt(byte[] donnees) throws Exception {
    SecretKeySpec key = new SecretKeySpec(KeyUtils.toKeyBytes(this.key), algorithm);
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(Cipher.ENCRYPT_MODE, key);
    return ByteCodec.encode(cipher.doFinal(donnees));
  }

  /**
   * Décrypte un fichier.
   * <p>
   * Décrypte le contenu d'un fichier en utilisant une clef de cryptage. Les données décryptées ne
   * sont pas sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
   * 
   * @param fichierCrypte
   *          fichier à décrypter. Il doit exister.
   * @param fichierDest
   *          le fichier contenant le résultat du décryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public void decryptFile(File fichierCrypte, File fichierDest) throws Exception {
    CipherInputStream entree = null;
    FileOutputStream sortie = null;
    SecretKeySpec key = new SecretKeySpec(KeyUtils.toKeyBytes(this.key), algorithm);
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(Cipher.DECRYPT_MODE, key);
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
   * Decrypte un buffer de données en utilisant l'algorithme de décryptage {@link #algorithm}.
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
    SecretKeySpec key = new SecretKeySpec(KeyUtils.toKeyBytes(this.key), algorithm);
    byte[] rawCipher = ByteCodec.decode(donnees);
    /**
     * Configuration du préparateur pour le décryptage.
     */
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(Cipher.DECRYPT_MODE, key);
    return cipher.doFinal(rawCipher);
  }
}
