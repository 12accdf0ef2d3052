package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class permettant de crypter et décrypter des données à l'aide des algorithmes DES et AES.
 */
public class CryptoUtils
{
	/**
	 * Constante indiquant que l'on utilise l'algorithme DES pour chiffrer ou déchiffrer un texte.
	 */
	public static final int ALGORITHM_DES = 2;

	/**
	 * Constante indiquant que l'on utilise l'algorithme AES pour chiffrer ou déchiffrer un texte.
	 */
	public static final int ALGORITHM_AES = 1;

	/**
	 * Constante de remplissage indiquant que les données sont chiffrées telles quelles.
	 */
	public static final int PADDING_RAW = 1;

	/**
	 * Constante de remplissage indiquant que les données sont complétées par des 0 jusqu'à un multiple de
	 * la taille de bloc avant le chiffrement.
	 */
	public static final int PADDING_ZERO_FILL = 2;

	/**
	 * Constante indiquant que l'on utilise le mode de chiffrement ECB.
	 */
	public static final int MODE_ECB = 1;

	/**
	 * Constante indiquant que l'on utilise le mode de chiffrement CBC.
	 */
	public static final int MODE_CBC = 2;

	/**
	 * Constante indiquant que l'on utilise l'algorithme Triple DES (clé de 24 octets) pour chiffrer ou déchiffrer un texte.
	 */
	public static final int ALGORITHM_TRIPLE_DES = 3;

	private final static String strings[];

	static
	{
		strings= new String[] { decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")) //$NON-NLS-1$
		};
	}

	/**
	 * Méthode permettant d'obtenir le nom de l'algorithme à appliquer pour le déchiffrement ou le chiffement des données.
	 * 
	 * @param algorithm
	 *            l'algorithme à appliquer.
	 * 
	 * @return le nom de l'algorithme utilisé par l'API Java.
	 */
	private static final String getAlgorithmName(int algorithm) throws CryptoException
	{
		final String algorithmName;

		switch (algorithm)
		{
		case ALGORITHM_DES:
			algorithmName= strings[1];
			break;
		case ALGORITHM_AES:
			algorithmName= strings[2];
			break;
		case ALGORITHM_TRIPLE_DES:
			algorithmName= strings[0];
			break;
		default:
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[3]));
		}

		return algorithmName;
	}

	/**
	 * Méthode permettant d'initialiser l'algorithme en spécifiant le mode de chiffrement et le remplissage.
	 * 
	 * @param algorithm
	 *            l'algorithme à appliquer.
	 * @param mode
	 *            le mode de chiffrement à appliquer.
	 * @param padding
	 *            le remplissage utilisé.
	 * 
	 * @return l'instance de la classe {@link javax.crypto.Cipher Cipher} permettant de chiffrer ou de
	 *         déchiffrer les données.
	 */
	private static final Cipher getCipher(int algorithm,
											int mode,
											int padding) throws CryptoException
	{
		final StringBuilder transformation= new StringBuilder();
		transformation.append(CryptoUtils.getAlgorithmName(algorithm));
		transformation.append('/');
		switch (mode)
		{
		case MODE_CBC:
			transformation.append(strings[5]);
			break;
		case MODE_ECB:
			transformation.append(strings[4]);
			break;
		default:
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[9]));
		}
		transformation.append('/');
		switch (padding)
		{
		case PADDING_ZERO_FILL:
			transformation.append(strings[7]);
			break;
		case PADDING_RAW:
			transformation.append(strings[6]);
			break;
		default:
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[8]));
		}

		try
		{
			return Cipher.getInstance(transformation.toString());
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[3]),
										e.getMessage());
		}
		catch (NoSuchPaddingException e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[8]),
										e.getMessage());
		}
	}

	/**
	 * Méthode permettant de reconstruire la clé à partir d'un tableau d'octet en fonction de l'algorithme
	 * choisi.
	 * 
	 * @param secretKey
	 *            la clé sous forme d'un tableau d'octet.
	 * @param algorithm
	 *            l'algorithme utilisé.
	 * 
	 * @return une clé secrète.
	 * 
	 * @throws CryptoException
	 *             si un paramètre est incorrect.
	 */
	private static final SecretKey buildKey(byte[] secretKey,
											int algorithm) throws CryptoException
	{
		final int keyLength= getKeySize(algorithm);
		final int len= secretKey.length;
		if(len != keyLength)
		{
			final byte[] newArray= new byte[keyLength];
			System.arraycopy(secretKey, 0, newArray, 0, Math.min(keyLength, len));
			secretKey= newArray;
		}
		return new SecretKeySpec(secretKey, getAlgorithmName(algorithm));
	}

	/**
	 * Méthode permettant de décrypter un tableau d'octet.
	 * 
	 * @param encryptedBytes
	 *            les octets à décoder.
	 * @param secretKey
	 *            la clé secrète à utiliser.
	 * @param algorithm
	 *            l'algorithme à appliquer pour le décryptage.
	 * @param mode
	 *            le mode de chiffrement à appliquer.
	 * @param padding
	 *            le remplissage utilisé.
	 * 
	 * @return les données décryptées.
	 * 
	 * @throws CryptoException
	 *             si un paramètre est incorrect.
	 */
	public static final byte[] decrypt(	byte[] encryptedBytes,
										byte[] secretKey,
										int algorithm,
										int mode,
										int padding) throws CryptoException
	{
		final Cipher cipher= getCipher(algorithm, mode, padding);
		try
		{
			if(mode != MODE_ECB)
			{
				// En mode CBC il faut récupérer l'IV envoyé avec les données encryptées
				final int blockSize= cipher.getBlockSize();

				if(blockSize >= encryptedBytes.length)
				{
					throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[13]));
				}
				final byte iv[]= new byte[blockSize];
				final byte dataWithoutIv[]= new byte[encryptedBytes.length - blockSize];

				System.arraycopy(encryptedBytes, 0, iv, 0, blockSize);
				System.arraycopy(encryptedBytes, blockSize, dataWithoutIv, 0, dataWithoutIv.length);

				encryptedBytes= dataWithoutIv;
				cipher.init(Cipher.DECRYPT_MODE,
							buildKey(secretKey, algorithm),
							new IvParameterSpec(iv));
			}
			else
			{
				cipher.init(Cipher.DECRYPT_MODE, buildKey(secretKey, algorithm));
			}

			return cipher.doFinal(encryptedBytes);
		}
		catch (CryptoException e)
		{
			throw e;
		}
		catch (InvalidKeyException e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[11]),
										e.getMessage());
		}
		catch (Exception e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[12]),
										e.getMessage());
		}
	}

	/**
	 * Méthode permettant de connaître la taille de la clé pour l'algorithme choisi.
	 * 
	 * @param algorithm
	 *            l'algorithme choisi.
	 * @return la taille attendue de la clé (8 pour DES, 16 pour AES).
	 * 
	 * @throws CryptoException
	 *             si l'algorithme est inconnu.
	 */
	private static final int getKeySize(int algorithm) throws CryptoException
	{
		switch (algorithm)
		{
		case ALGORITHM_DES:
			return 8;
		case ALGORITHM_AES:
			return 16;
		case ALGORITHM_TRIPLE_DES:
			return 24;
		default:
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[3]));
		}
	}

	/**
	 * Méthode permettant d'encrypter une chaîne en spécifiant une clé.
	 * 
	 * @param rawBytes
	 *            les octets à encoder.
	 * @param secretKey
	 *            la clé secrète à utiliser pour encoder les données.
	 * @param algorithm
	 *            l'algorithme à appliquer.
	 * @param mode
	 *            le mode de chiffrement à appliquer.
	 * @param padding
	 *            le remplissage utilisé.
	 * 
	 * @return les octets encodés.
	 * 
	 * @throws CryptoException
	 *             si un paramètre est incorrect.
	 */
	public static final byte[] encrypt(	final byte[] rawBytes,
										final byte[] secretKey,
										int algorithm,
										int mode,
										int padding) throws CryptoException
	{
		final Cipher cipher= getCipher(algorithm, mode, padding);
		try
		{
			cipher.init(Cipher.ENCRYPT_MODE, buildKey(secretKey, algorithm));

			final byte[] bytesToEncrypt;
			if(padding == PADDING_ZERO_FILL)
			{
				// On complète avec des 0 dès que la longueur n'est pas un multiple
				// de la taille de bloc
				final int blockSize= cipher.getBlockSize();
				final int rawLength= rawBytes.length;
				if((rawLength % blockSize) != 0)
				{
					bytesToEncrypt= new byte[blockSize * (int) Math.ceil(((double) rawLength) / blockSize)];
					System.arraycopy(rawBytes, 0, bytesToEncrypt, 0, rawLength);
				}
				else
				{
					bytesToEncrypt= rawBytes;
				}
			}
			else
			{
				bytesToEncrypt= rawBytes;
			}
			final byte[] encrypted= cipher.doFinal(bytesToEncrypt);
			final byte[] finalRes;
			final byte[] iv= cipher.getIV();
			if(iv != null && mode != MODE_ECB)
			{
				// Si on a un IV, il faut l'inclure dans les données renvoyées
				// puisqu'il sera nécessaire pour décrypter les données
				finalRes= new byte[encrypted.length + iv.length];
				System.arraycopy(iv, 0, finalRes, 0, iv.length);
				System.arraycopy(encrypted, 0, finalRes, iv.length, encrypted.length);
			}
			else
			{
				finalRes= encrypted;
			}
			return finalRes;

		}
		catch (InvalidKeyException e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[11]),
										e.getMessage());
		}
		catch (Exception e)
		{
			throw new CryptoException(LocalizedMessages.formatMessageNoArgsB(strings[10]),
										e.getMessage());
		}
	}

	private static String decodeString(char[] tabl)
	{
		final int length= tabl.length;
		for (int i= 0; length > i; ++i)
		{
			final char c= tabl[i];
			final int key;
			switch (i % 5)
			{
			case 0:
				key= 27;
				break;
			case 1:
				key= 110;
				break;
			case 2:
				key= 51;
				break;
			case 3:
				key= 92;
				break;
			default:
				key= 71;
				break;
			}

			tabl[i]= (char) (key ^ c);
		}
		return new String(tabl).intern();
	}

	private static char[] toXorChars(String value)
	{
		final char[] tabl= value.toCharArray();
		if(tabl.length == 1){
			tabl[0] ^= 0x47;
		}
		return tabl;
	}

}
