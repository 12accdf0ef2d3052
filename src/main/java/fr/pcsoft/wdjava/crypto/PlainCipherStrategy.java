package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.date.ByteCodec;

import java.io.File;

/**
 * Classe implémentant la stratégie de cryptage Plain Text.
 * 
 */
class PlainCipherStrategy extends CipherStrategy {
  /**
   * Permet de crypter un fichier.
   * <p>
   * Dans cet algorithme de cryptage, rien n'est fait.
   * <p>
   * 
   * @param fichierSrc
   *          fichier à crypter.
   * @param fichierDest
   *          le fichier destination.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public void encryptFile(File fichierSrc, File fichierDest) throws Exception {
  }

  /**
   * Crypte un buffer de données en utilisant l'algorithme de cryptage défini.
   * <p>
   * Dans cet algorithme de cryptage, les données ne sont pas cryptées, mais subissent une simple
   * transformation.
   * <p>
   * 
   * @param donneesACrypter
   *          les données à crypter
   * @return les données résultantes du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public byte[] encrypt(byte[] donneesACrypter) throws Exception {
    return ByteCodec.encode(donneesACrypter);
  }

  /**
   * Décrypte un fichier.
   * <p>
   * Dans cet algorithme de cryptage, rien n'est fait.
   * <p>
   * 
   * @param fichierASource
   *          fichier à décrypter.
   * @param fichierCible
   *          le fichier destination.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public void decryptFile(File fichierASource, File fichierCible) throws Exception {
  }

  /**
   * Décrypte un buffer de données en utilisant l'algorithme de décryptage défini.
   * <p>
   * Dans cet algorithme de cryptage, les données ne sont pas cryptées, mais subissent une simple
   * transformation. Pour être récupérées, il faut donc les retransformer.
   * <p>
   * 
   * @param donneesADecrypter
   *          les données à décrypter
   * @return les données résultantes du décryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  @Override
  public byte[] decrypt(byte[] donneesADecrypter) throws Exception {
    return ByteCodec.decode(donneesADecrypter);
  }
}
