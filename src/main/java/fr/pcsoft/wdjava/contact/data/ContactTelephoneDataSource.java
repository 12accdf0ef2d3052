/*
 * Supplies a contact's phone numbers from an Android Cursor. The base CursorDataSource passes the
 * owning WDContact to queryCursor, which queries with five strings from lookupStrings, and
 * createElement turns each row into a WDContactTelephone. createEmptyElement returns a
 * WDContactTelephone with no row behind it. getTypeId returns 2014 to identify this list type.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.source.CursorDataSource;

public class ContactTelephoneDataSource extends
		CursorDataSource<WDContact, WDContactTelephone> {

	public ContactTelephoneDataSource(WDContact proprio){
		super(proprio);
	}

	@Override
	public int getTypeId() {
		return 2014;
	}

	/**
	 * Positions are fixed by queryCursor, which passes indexes 2, 3, 1, 0, 4; the static
	 * initializer fills them once, when the class loads.
	 */
	private static final String[] lookupStrings = {
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars(""))
	};

	// XOR-decodes an obfuscated string with a five-character key
	private static String decodeString(char[] arrayChar) {
		// For example, index 9 gives 9 % 5 == 4 and selects key 88, the same value
		// toDecodableChars uses for one-character input.
		for (int i = 0, length = arrayChar.length; length > i; ++i) {
			char key;
			if (i % 5 == 0) {
				key = 76;
			} else if (i % 5 == 1) {
				key = 89;
			} else if (i % 5 == 2) {
				key = 112;
			} else if (i % 5 == 3) {
				key = 51;
			} else {
				key = 88;
			}
			arrayChar[i] = (char) (arrayChar[i] ^ key);
		}
		return (new String(arrayChar)).intern();
	}
	// Single characters are additionally masked with the last key character
	private static char[] toDecodableChars(String arrayChar) {
		char[] chars = arrayChar.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 88);
		}
		return chars;
	}

	@Override
	protected WDContactTelephone createElement(Cursor cursor){
		return new WDContactTelephone(cursor);
	}

	@Override
	public Class<WDContactTelephone> getElementClass(){
		return WDContactTelephone.class;
	}

	@Override
	public WDObjet createEmptyElement(){
		return new WDContactTelephone();
	}

	@Override
	protected Cursor queryCursor(WDContact wdcontact){
		return WDContact.queryData(wdcontact, lookupStrings[2], lookupStrings[3], lookupStrings[1], lookupStrings[0], lookupStrings[4]);
	}

}
