package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.BuildConfig;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gestionnaire de messages localisés.
 * 
 * La langue utilisée est celle lue dans la configuration de l'application, et non celle du système.<br>
 * <br>
 * Ici nous utilisons donc des ResourceBundle permettant le chargement des fichiers .properties contenant les chaines
 * multi langue de l'application.
 * 
 */
public class LocalizedMessages {

	/** Format avec 0 ou 1 argument */
	private static ResourceBundle formatBundleA;
	/** Pas de format */
	private static ResourceBundle plainBundleB;
	/** Format avec 0 à 4 arguments */
	private static ResourceBundle formatBundleB;
	/** Pas de format */
	private static ResourceBundle plainBundleA;
	/** Pas de format */
	private static ResourceBundle plainBundleC;
	/** Format avec 0 à 2 arguments */
	private static ResourceBundle formatBundleC;

	/**
	 * Data pour construire la racine du nom des fichiers de la messagerie.
	 */
	private static final String[] bundleNameParts = {
			decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
			decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))
	};

	private static Locale locale = new Locale(decodeString(stringToChars("")));

	/**
	 * Détermine la langue de base à utiliser pour charger les fichiers de la messagerie Java.
	 */
	static {
		String language = ApplicationConfig.getValue(
				BuildConfig.BUILD,
				decodeString(stringToChars("")),
				decodeString(stringToChars("")));

		if (language == null) {
			DebugLog.logError(decodeString(stringToChars("")));
			language = decodeString(stringToChars(""));
		}
		locale = new Locale(language);
	}

	/**
	 * Renvoie, telle quelle et sans mise en forme améliorée, une chaine de caractères multi-langue
	 * 
	 * @param param_idMsg
	 *            l'identifiant du message souhaité
	 * @return La chaine de base
	 */
	public static String getString(final String param_idMsg) {
		String retour = "";
		try {
			if (plainBundleA == null) {
				plainBundleA = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[4],
						locale);
			}
			retour = plainBundleA.getString(param_idMsg);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageWithOneArg(
			final String param_idMsg,
			final String param_1) {
		String retour = "";
		try {
			if (formatBundleA == null) {
				formatBundleA = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[2],
						locale);
			}
			retour = MessageFormat.format(formatBundleA.getString(param_idMsg), param_1);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageWithTwoArgs(
			final String param_idMsg,
			final String param_1,
			final String param_2) {
		String retour = "";
		try {
			if (formatBundleB == null) {
				formatBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[1],
						locale);
			}
			retour = MessageFormat.format(formatBundleB.getString(param_idMsg), new String[] {
					param_1,
					param_2
			});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageWithThreeArgs(
			final String param_idMsg,
			final String param_1,
			final String param_2,
			final String param_3) {
		String retour = "";
		try {
			if (formatBundleB == null) {
				formatBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[1],
						locale);
			}
			retour = MessageFormat.format(
					formatBundleB.getString(param_idMsg),
					new String[] {
							param_1,
							param_2,
							param_3
					});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageWithFourArgs(
			final String param_idMsg,
			final String param_1,
			final String param_2,
			final String param_3,
			final String param_4) {
		String retour = "";
		try {
			if (formatBundleB == null) {
				formatBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[1],
						locale);
			}
			retour = MessageFormat.format(
					formatBundleB.getString(param_idMsg),
					new String[] {
							param_1,
							param_2,
							param_3,
							param_4
					});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageNoArgsB(final String param_idMsg) {
		String retour = "";
		try {
			if (formatBundleB == null) {
				formatBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[1],
						locale);
			}
			retour = MessageFormat.format(formatBundleB.getString(param_idMsg), (Object[]) null);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatSingleArgMessage(
			final String param_idMsg,
			final String param_1) {
		String retour = "";
		try {
			if (formatBundleB == null) {
				formatBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[1],
						locale);
			}
			retour = MessageFormat.format(formatBundleB.getString(param_idMsg), new String[] {
					param_1
			});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatBundleCMessage(
			final String param_idMsg,
			final String param_1,
			final String param_2) {
		String retour = "";
		try {
			if (formatBundleC == null) {
				formatBundleC = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[3],
						locale);
			}
			retour = MessageFormat.format(formatBundleC.getString(param_idMsg), new String[] {
					param_1,
					param_2
			});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatMessageNoArgsA(final String param_idMsg) {
		String retour = "";
		try {
			if (formatBundleA == null) {
				formatBundleA = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[2],
						locale);
			}
			retour = MessageFormat.format(formatBundleA.getString(param_idMsg), (Object[]) null);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatBundleCSingleArg(
			final String param_idMsg,
			final String param_1) {
		String retour = "";
		try {
			if (formatBundleC == null) {
				formatBundleC = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[3],
						locale);
			}
			retour = MessageFormat.format(formatBundleC.getString(param_idMsg), new String[] {
					param_1
			});
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String getSecondaryString(final String param_idMsg) {
		String retour = "";
		try {
			if (plainBundleB == null) {
				plainBundleB = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[5],
						locale);
			}
			retour = plainBundleB.getString(param_idMsg);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	public static String formatBundleCNoArgs(final String param_idMsg) {
		String retour = "";
		try {
			if (formatBundleC == null) {
				formatBundleC = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[3],
						locale);
			}
			retour = MessageFormat.format(formatBundleC.getString(param_idMsg), (Object[]) null);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	/**
	 * @param param_idMsg
	 *            : identifiant du message souhaité
	 * @return la chaine associée, sans mise en forme
	 */
	public static String getTertiaryString(final String param_idMsg) {
		String retour = "";
		try {
			if (plainBundleC == null) {
				plainBundleC = ResourceBundle.getBundle(
						bundleNameParts[0] + locale.getLanguage().toLowerCase() + bundleNameParts[6],
						locale);
			}
			retour = plainBundleC.getString(param_idMsg);
		} catch (final MissingResourceException err) {
			// pas de propriété disponible
		}
		return retour;
	}

	/** décode la chaine passé en paramètre */
	private static String decodeString(final char[] strbuffer) {
		int charCode = 0;
		final int endIndex = strbuffer.length;

		for (int a = 0; endIndex > a; a++) {
			switch ( a % 5 ) {
				case 0:
					charCode = 0x11;
					break;
				case 1:
					charCode = 0x4E;
					break;
				case 2:
					charCode = 0x25;
					break;
				case 3:
					charCode = 0x45;
					break;
				default:
					charCode = 0x49;
					break;
			}
			strbuffer[a] = (char) (strbuffer[a] ^ charCode);
		}

		return new String(strbuffer).intern();
	}

	/** Convert a string to a char[] */
	private static char[] stringToChars(final String str) {

		final char[] tableauC2 = str.toCharArray();
		if (tableauC2.length == 1) {
			tableauC2[0] = (char) (tableauC2[0] ^ 0x49);
		}

		return tableauC2;
	}

}
