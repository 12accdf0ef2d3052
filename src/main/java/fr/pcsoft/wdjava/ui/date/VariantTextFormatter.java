/*
 * Replaces one fixed token with another in the text, both kept in a static table that is built
 * once at class load. Each entry passes through toChars and then decode, which XORs every
 * character with a key of five values chosen by index modulo 5. format replaces every entry 0 with
 * entry 1 using StringHelper.replace and ignores the cursor and the field.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class VariantTextFormatter implements TextFormatter
{
	/** encoded */
	private static final String[] strings =  {decode(toChars("")),decode(toChars(""))};
	final InputMaskFilter owner;
	VariantTextFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}


	/** decodes the chars with a xor key */
	private static String decode(char[] chars) {
		int copy = chars.length;
		for(int local = 0;copy>local;local++) {
			char cTmp = chars[local];
			int val;
			switch (local%5) {
				case 0:
					val = '4';
					break;
				case 1:
					val = '/';
					break;
				case 2:
					val = '[';
					break;
				case 3:
					val = 'f';
					break;
				default:
					val = 'i';

			}

			// The XOR is applied in place on the array that toChars returned.
			chars[local] = (char)(val^cTmp);
		}
		
		return new String(chars).intern();
	}

	/**
	 * chars are crypted
	 */
	private static char[] toChars(String str) {
		char[] result = str.toCharArray();
		
		// A one-character input gets an extra XOR with the key's last value; longer inputs do not.
		if (result.length == 1) {
			result[0]^='i';
		}
		
		return result;
	}

	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte)
	{
		return StringHelper.replace(texte,strings[0], strings[1]);
	}

}
