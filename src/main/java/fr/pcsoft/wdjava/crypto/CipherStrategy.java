package fr.pcsoft.wdjava.crypto;

import java.io.File;

/**
 * Classe parent de toutes les classes de stratégie relative à un cryptage spécifique.
 * 
 */
abstract class CipherStrategy {

  /**
   * Permet de crypter un fichier.
   * <p>
   * Crypte le contenu d'un fichier. Les données cryptées ne sont
   * pas sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
   * 
   * @param fichierSrc
   *          fichier à crypter. Il doit exister.
   * @param fichierDest
   *          le fichier contenant le résultat du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  public abstract void encryptFile(File fichierSrc, File fichierDest) throws Exception;

  /**
   * Crypte un buffer de données en utilisant l'algorithme de cryptage défini.
   * 
   * @param donneesACrypter
   *          les données à crypter
   * @return les données résultantes du cryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  public abstract byte[] encrypt(byte[] donneesACrypter) throws Exception;

  /**
   * Décrypte un fichier.
   * <p>
   * Décrypte le contenu d'un fichier. Les données décryptées ne
   * sont pas sauvegardées dans le fichier d'origine mais dans un fichier spécifique.
   * 
   * @param fichierSrc
   *          fichier à décrypter. Il doit exister.
   * @param fichierDest
   *          le fichier contenant le résultat du décryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  public abstract void decryptFile(File fichierSrc, File fichierDest) throws Exception;

  /**
   * Décrypte un buffer de données en utilisant l'algorithme de décryptage défini.
   * 
   * @param donneesADecrypter
   *          les données à décrypter
   * @return les données résultantes du décryptage.
   * @throws Exception
   *           en cas d'erreur.
   */
  public abstract byte[] decrypt(byte[] donneesADecrypter) throws Exception;
}
