/*
 * Converts between numbers or byte arrays and hexadecimal text. parseHexLong reads text through
 * BigInteger; formatHexValue and bytesToHex write zero-padded digits split into packets;
 * hexToBytes reads such text back, reversing byte order within each word of 1, 2 or 4 bytes.
 * Invalid input is reported through WDErreurManager.raiseError with messages taken from the
 * strings table, which is filled at class load by toXorChars and decryptChars.
 */
package fr.pcsoft.wdjava.core.date;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

public class HexCodec
{
	/**
	 * Entries are picked by position in the methods below, so their order must be kept.
	 */
	private final static String[] strings = {
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")) };

	/**
	 * Liste des caractères Hexadécimaux
	 */
	public final static char HEX_DIGITS[] =
	{ 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };

	public static final long parseHexLong(String hexadecimal) {
		long retour = 0;

		try {
			// longValue keeps only the low 64 bits, so "1FFFFFFFFFFFFFFFF" gives -1. A leading
			// minus sign is accepted by BigInteger.
			retour = new BigInteger(hexadecimal, 16).longValue();
		}
		catch (NumberFormatException e) {
			// Reached only when BigInteger rejects the text. Each character outside 0-9, A-F and
			// a-f is reported, and the method still returns 0 if raiseError returns. Empty text
			// reaches this loop with nothing to report and also yields 0.
			int len = hexadecimal.length();
			char lcar_temp;
			for (int i = 0; i < len; i++) {
				lcar_temp = hexadecimal.charAt(i);
				switch (lcar_temp) {
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
					case 'A':
					case 'B':
					case 'C':
					case 'D':
					case 'E':
					case 'F':
					case 'a':
					case 'b':
					case 'c':
					case 'd':
					case 'e':
					case 'f': {
						break;
					}
					default: {
						WDErreurManager.raiseError(LocalizedMessages.formatSingleArgMessage(strings[5],String.valueOf(lcar_temp)));
						break;
					}
				}// switch
			}// for
		}
		return retour;
	}// end parseHexLong

	public static final String formatHexByte(byte p_byte) {
		// Masking with 0xff keeps the value between 0 and 255, so byte -1 is formatted as 255
		// rather than sign-extended.
		return String.format(strings[4], p_byte & 0x00ff);
	}// end formatHexByte

	public static final String formatHexValue(WDObjet variable, int lrl_nbcardatapacket) {
		int l_sizeData = 8;
		StringBuilder lr_data = new StringBuilder();

		// A WDEntier8 value gives 16 digits from its long; every other type gives 8 digits from
		// its int. Negative values need no padding because toHexString already returns every digit
		// in two's complement.
		if (variable.getValeur().checkType(WDEntier8.class) != null) {
			l_sizeData = 16;
			String l_val = Long.toHexString(variable.getLong()).toUpperCase();
			lr_data.append(l_val);
		}
		else {
			String l_val = Integer.toHexString(variable.getInt()).toUpperCase();
			lr_data.append(l_val);
		}

		while(lr_data.length() < l_sizeData){
			lr_data.insert(0, '0');
		}

		// A negative packet size is treated as 0, and 0 or any size not below the digit count
		// leaves the text without spaces.
		lrl_nbcardatapacket = Math.max(0, lrl_nbcardatapacket);

		if (lrl_nbcardatapacket > 0 && lrl_nbcardatapacket < l_sizeData) {
			// The first group takes the remainder and the rest take the full packet size. For
			// "0000ABCD" with packet 3, the remainder 2 gives "00 00ABCD", and the loop then gives
			// "00 00A BCD".
			int i = l_sizeData%lrl_nbcardatapacket;

			if (i > 0) {
				lr_data.insert(i, ' ');
				i++;
			}

			while (i+lrl_nbcardatapacket < lr_data.length()) {
				i += lrl_nbcardatapacket;
				lr_data.insert(i, ' ');
				i ++;
			}
		}

		return lr_data.toString();
	}

	public static final String bytesToHex(byte[] c, int lrl_sizedata, int lrl_nbcardatapacket) {
		StringBuilder lr_data = new StringBuilder(c.length * 2);

		// Only word sizes 1, 2 and 4 are accepted; any other size raises an error and returns an
		// empty string.
		if( lrl_sizedata != 1 && lrl_sizedata != 2 && lrl_sizedata != 4 ){
			WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(strings[1]));
			return "";
		}

		// 0x200 : octets dans l'ordre Intel
		boolean lrl_intelendian = false;
		if ((lrl_nbcardatapacket & 0x200) > 0) {
			lrl_intelendian = true;
			lrl_nbcardatapacket &= ~0x200;
		}

		int lr_cpt = 0;
		int lr_ptr = 0;

		// A packet count of 0 means 16 bytes, and the count is never below the word size, so each
		// packet holds at least one word.
		lrl_nbcardatapacket = Math.max(lrl_nbcardatapacket == 0 ? 16 : lrl_nbcardatapacket, lrl_sizedata);


		byte l_data1, l_data2, l_data3, l_data4;
		int l_data = 0;

		while (lr_ptr < c.length) {

			// A trailing group too short for a full word switches to single bytes for the rest of
			// the array. For example, 6 bytes with size 4 give one word and then two bytes.
			if (lrl_sizedata == 2 && lr_ptr+1 >= c.length) {
				lrl_sizedata = 1;
			}

			if (lrl_sizedata == 4 && lr_ptr+3 >= c.length) {
				lrl_sizedata = 1;
			}

			if (lrl_sizedata == 1) {
				l_data = c[lr_ptr++];
				lr_data.append(formatHexByte((byte) l_data));
				lr_cpt++;
			}
			else if (lrl_sizedata == 2) {
				// With the 0x200 flag the first byte becomes the high byte: {0x12, 0x34} gives
				// 0x1234. Without it the same bytes give 0x3412.
				if (lrl_intelendian) {
					l_data1 = c[lr_ptr++];
					l_data2 = c[lr_ptr++];
					l_data = ((l_data1 & 0xff) << 8) + (l_data2 & 0xff);
				}
				else {
					l_data2 = c[lr_ptr++];
					l_data1 = c[lr_ptr++];
					l_data = ((l_data1 & 0xff) << 8) +(l_data2 & 0xff);
				}
				lr_data.append(String.format(strings[0], l_data));
				lr_cpt += 2;
			}
			else if (lrl_sizedata == 4) {
				if (lrl_intelendian) {
					l_data1 = c[lr_ptr++];
					l_data2 = c[lr_ptr++];
					l_data3 = c[lr_ptr++];
					l_data4 = c[lr_ptr++];
					l_data = ((l_data1 & 0xff) << 24) +((l_data2 & 0xff) << 16) +((l_data3 & 0xff) << 8) +(l_data4 & 0xff);
				}else {
					l_data4 = c[lr_ptr++];
					l_data3 = c[lr_ptr++];
					l_data2 = c[lr_ptr++];
					l_data1 = c[lr_ptr++];
					l_data = ((l_data1 & 0xff) << 24) +((l_data2 & 0xff) << 16) +((l_data3 & 0xff) << 8) +(l_data4 & 0xff);
				}
				lr_data.append(String.format(strings[3], l_data));
				lr_cpt += 4;
			}

			// The packet separator is written once the count reaches the packet size, and a space
			// between other items. Nothing is added after the last item.
			if (lr_cpt >= lrl_nbcardatapacket && lr_ptr < c.length) {
				lr_data.append(strings[2]);
				lr_cpt = 0;
			}
			else {
				if (lr_ptr < c.length){
					lr_data.append(' ');
				}
			}
		}// while

		return lr_data.toString();
	}// end bytesToHex

	public static final byte[] hexToBytes(String p_text, int p_sizeData) {
		byte[] lr_data = null;

		// Only word sizes 1, 2 and 4 are accepted; any other size raises an error and returns an
		// empty array.
		if (p_sizeData != 1 && p_sizeData != 2 && p_sizeData != 4) {
			WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(strings[1]));
			return new byte[0];
		}

		// On recupere la longueur de la chaine passee
		int len = p_text.length();
		// Flux qui contiendra les octets obtenus
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		char l_char1, l_char2;
		byte l_data = 0;
		byte[] innertablo = new byte[p_sizeData];
		int i = 0;
		int j = 0;

		while (i < len) {
			l_char1 = p_text.charAt(i);
			// Spaces and line breaks are skipped one character at a time, so digit pairs may be
			// separated by them. A character that is not a hex digit is reported, and the pair is
			// still decoded afterwards.
			switch (l_char1) {

				case ' ' : {
					i++;
					continue;
				}

				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case 'A':
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'F':
				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':
					break;

				case '\n':
				case '\r':
					i++;
					continue;
				default: {
					WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(strings[6]));
					break;
				}
			}

			// A lone final digit with no partner is reported through raiseError.
			if (i + 1 >= len) {
				WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(strings[6]));

			}

			l_char2 = p_text.charAt(i + 1);

			l_data = (byte) ((Character.digit(l_char1, 16) << 4) + Character.digit(l_char2, 16));

			if(j < p_sizeData){
				innertablo[j++] = l_data;
			}

			i += 2;

			// Each word is flushed in reverse order, so "12345678" with size 4 is written as 0x78,
			// 0x56, 0x34, 0x12. A short final word is flushed once the text ends.
			if (j == p_sizeData || i >= len) {

				for (int x = j-1; x >= 0; x--)
					outstream.write(innertablo[x]);
				j = 0;
			}
		}// while
		// Writes a partial word left pending when spaces or line breaks follow its last pair,
		// because the flush in the loop is skipped for those characters.
		for (int x = j-1; x >= 0; x--)
			outstream.write(innertablo[x]);

		// On retourne un tableau d'octets
		lr_data = outstream.toByteArray();

		return lr_data;
	}// end hexToBytes

	/**
	 * XORs each character in place with a five-position repeating key, then returns the interned
	 * String.
	 */
	private static String decryptChars(char tab[]) {
		int len = tab.length;
		for (int i = 0; len > i; i++) {
			char c;
			switch (i % 5) {
				case 0:
					c = 40;
					break;
				case 1:
					c = 120;
					break;
				case 2:
					c = 47;
					break;
				case 3:
					c = 116;
					break;
				default:
					c = 93;
					break;
			}
			tab[i] = (char) (tab[i] ^ c);
		}
		return new String(tab).intern();
	}

	/**
	 * Only a one-character input is XORed here, with 93; other lengths pass through unchanged.
	 */
	private static char[] toXorChars(String str) {
		char[] xcr = str.toCharArray();
		if (xcr.length == 1) xcr[0] = (char) (xcr[0] ^ 93);
		return xcr;
	}
}
