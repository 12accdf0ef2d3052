package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Utilitaire facilitant la lecture des curseurs.<br>
 * Il s' agit ici simplement d'un data reader permettant l'accès typé aux curseurs
 * 
 */
public class CursorReader {

	/**
	 * Message journalisé lorsqu'une colonne n'est pas présente dans le curseur.
	 */
	private static final String missingColumnMessage = decodeString(stringToChars(""));

	/**
	 * Renvoie la valeur Long dont le nom de la colonne est passé en paramètre dans le curseur précisé en paramètre.<br>
	 * <br>
	 * Un message d'erreur logiciel sera généré dans le cas où la colonne n'est pas présente dans le curseur<br>
	 * 
	 * @param param_cursor
	 *            le curseur en cours de lecture
	 * @param param_columnName
	 *            le nom de la colonne à lire
	 * @return la valeur Long associée au nom de colonne précisé
	 */
	static public final long readLong(
			final Cursor param_cursor,
			final String param_columnName) {
		long value;

		final int columnIndex = param_cursor.getColumnIndex(param_columnName);
		if (columnIndex < 0) {
			DebugLog.logError(missingColumnMessage);
			value = 0;
		} else {
			value = param_cursor.getLong(columnIndex);
		}

		return value;
	}

	/**
	 * Ferme un curseur si celui-ci est encore ouvert...
	 * 
	 * @param param_cursor
	 *            le curseur à fermer
	 */
	static public final void closeCursor(final Cursor param_cursor) {
		if (param_cursor != null && !param_cursor.isClosed()) {
			param_cursor.close();
		}
	}

	/**
	 * Lit un booléen dans une colonne du curseur qui est passé en paramètre.
	 * <br>
	 * Si la colonne n'est pas présente dans la source de données, un message d'erreur sera généré et la valeur
	 * <code>false</code> sera alors renvoyée.<br>
	 * On considère que le booléen est vrai si la valeur présente dans la colonne est différente de
	 * 0...<br>
	 * <br>
	 * Aucune contrôle n'est réalisé quant à la réelle présence d'une valeur booléenne dans cette colonne.<br>
	 * 
	 * @param param_cursor
	 *            le curseur en cours de consultation
	 * @param param_columnName
	 *            le nom de la colonne à lire
	 * @return La valeur booléenne associée au nom de colonne précisé
	 */
	static public final boolean readBoolean(
			final Cursor param_cursor,
			final String param_columnName) {

		boolean value = false;

		final int columnIndex = param_cursor.getColumnIndex(param_columnName);
		if (columnIndex < 0) {
			DebugLog.logError(missingColumnMessage);
		} else {
			value = (param_cursor.getInt(columnIndex) != 0);
		}
		return value;
	}

	/**
	 * Lit une chaine de caractères dans une colonne du curseur qui
	 * est passé en paramètre.<br>
	 * <br>
	 * Si la colonne n'est pas présente dans la source de données, un message d'erreur sera généré et une chaine vide
	 * sera alors renvoyée.<br>
	 * <br>
	 * Aucune contrôle n'est réalisé quant à la réelle présence d'une chaine de caractère dans cette colonne.<br>
	 * 
	 * @param param_cursor
	 *            le curseur en cours de consultation
	 * @param param_columnName
	 *            le nom de la colonne à lire
	 * @return la chaine de caractères associée au nom de colonne précisé
	 */
	static public final String readString(
			final Cursor param_cursor,
			final String param_columnName) {
		String value;

		final int columnIndex = param_cursor.getColumnIndex(param_columnName);
		if (columnIndex < 0) {
			DebugLog.logError(missingColumnMessage);
			value = "";
		} else {
			value = param_cursor.getString(columnIndex);
		}

		return value;
	}

	/**
	 * Renvoie la valeur entière dont le nom de la colonne est passé en paramètre dans le curseur précisé en paramètre.<br>
	 * <br>
	 * Un message d'erreur logiciel sera généré dans le cas où la colonne n'est pas présente dans le curseur<br>
	 * 
	 * @param param_cursor
	 *            le curseur en cours de lecture
	 * @param param_columnName
	 *            le nom de la colonne à lire
	 * @return la valeur entière associée au nom de colonne précisé
	 */
	static public final int readInt(
			final Cursor param_cursor,
			final String param_columnName) {
		int value;
		final int columnIndex = param_cursor.getColumnIndex(param_columnName);
		if (columnIndex < 0) {
			DebugLog.logError(missingColumnMessage);
			value = 0;
		} else {
			value = param_cursor.getInt(columnIndex);
		}

		return value;
	}

	/** Decode a string from a char[] */
	private static String decodeString(final char[] strbuffer) {
		int charCode = 0;
		final int endIndex = strbuffer.length;

		for (int a = 0; endIndex > a; a++) {
			switch ( a % 5 ) {
				case 0:
					charCode = 0x5F;
					break;
				case 1:
					charCode = 0x2C;
					break;
				case 2:
					charCode = 0x2D;
					break;
				case 3:
					charCode = 0x39;
					break;
				default:
					charCode = 0x11;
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
			tableauC2[0] = (char) (tableauC2[0] ^ 0x11);
		}

		return tableauC2;
	}
}
