/*
 * Supplies a contact's instant-messaging entries from an Android Cursor. The base CursorDataSource
 * passes the owning WDContact to queryCursor, and createElement turns each row into a
 * WDContactMessagerieInstantanee. The query arguments come from lookupStrings, which is filled
 * once when the class loads, before any query can run. getTypeId reports the fixed type code 2018.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.source.CursorDataSource;

public class ContactMessagerieDataSource extends
		CursorDataSource<WDContact, WDContactMessagerieInstantanee> {

	public ContactMessagerieDataSource(WDContact proprio) {
		super(proprio);
	}

	@Override
	public int getTypeId() {
		return 2018;
	}

	/**
	 * queryCursor reads these entries by position, in the order 1, 5, 2, 4, 0, 3, so reordering
	 * the array changes which argument each string becomes.
	 */
	private static final String[] lookupStrings = {
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars(""))
	};

	// XOR-decodes an obfuscated string with a five-character key
	private static String decodeString(char[] arrayChar) {
		// The key repeats every five positions; for example, index 7 gives 7 % 5 == 2 and so key
		// 126. The passed array is changed in place, and intern makes equal results share one
		// instance.
		for (int i = 0, length = arrayChar.length; length > i; ++i) {
			char key;
			if (i % 5 == 0) {
				key = 79;
			} else if (i % 5 == 1) {
				key = 118;
			} else if (i % 5 == 2) {
				key = 126;
			} else if (i % 5 == 3) {
				key = 119;
			} else {
				key = 69;
			}
			arrayChar[i] = (char) (arrayChar[i] ^ key);
		}
		return (new String(arrayChar)).intern();
	}

	// Single characters are additionally masked with the last key character
	private static char[] toDecodableChars(String arrayChar) {
		char[] chars = arrayChar.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 69);
		}
		return chars;
	}

	@Override
	protected WDContactMessagerieInstantanee createElement(Cursor cursor){
		return new WDContactMessagerieInstantanee(cursor);
	}

	@Override
	public Class<WDContactMessagerieInstantanee> getElementClass(){
		return WDContactMessagerieInstantanee.class;
	}

	@Override
	public WDObjet createEmptyElement(){
		return new WDContactMessagerieInstantanee();
	}

	@Override
	protected Cursor queryCursor(WDContact wdcontact){
		return WDContact.queryData(wdcontact, lookupStrings[1], lookupStrings[5], lookupStrings[2], lookupStrings[4], lookupStrings[0], lookupStrings[3]);
	}
}
