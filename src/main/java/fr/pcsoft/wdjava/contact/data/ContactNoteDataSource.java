/*
 * Exposes a contact's notes as a cursor-backed list. queryCursor fetches rows for the owning
 * WDContact using three strings from lookupStrings, and createElement wraps each row in a
 * WDContactNote. Unlike the phone and messaging sources, addElement takes a raw value and first
 * wraps it in a new WDContactNote before passing it to the base class. getTypeId returns the fixed
 * code 2021.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.source.CursorDataSource;

public class ContactNoteDataSource extends
		CursorDataSource<WDContact, WDContactNote> {

	public ContactNoteDataSource(WDContact proprio){
		super(proprio);
	}

	@Override
	public int getTypeId(){
		return 2021;
	}

	/**
	 * queryCursor passes these entries in the order 2, 0, 1, so their positions must stay fixed.
	 */
	private static final String[] lookupStrings = {
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars("")),
			decodeString(toDecodableChars(""))
	};

	// XOR-decodes an obfuscated string with a five-character key
	private static String decodeString(char[] arrayChar) {
		// For example, index 6 gives 6 % 5 == 1 and so key 9; the loop writes each result back
		// into the same array.
		for (int i = 0, length = arrayChar.length; length > i; ++i) {
			char key;
			if (i % 5 == 0) {
				key = 58;
			} else if (i % 5 == 1) {
				key = 9;
			} else if (i % 5 == 2) {
				key = 122;
			} else if (i % 5 == 3) {
				key = 16;
			} else {
				key = 21;
			}
			arrayChar[i] = (char) (arrayChar[i] ^ key);
		}
		return (new String(arrayChar)).intern();
	}

	// Single characters are additionally masked with the last key character
	private static char[] toDecodableChars(String arrayChar) {
		char[] chars = arrayChar.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 21);
		}
		return chars;
	}

	@Override
	protected WDContactNote createElement(Cursor cursor){
		return new WDContactNote(cursor);
	}

	@Override
	public Class<WDContactNote> getElementClass(){
		return WDContactNote.class;
	}

	@Override
	public WDObjet createEmptyElement(){
		return new WDContactNote();
	}

	@Override
	protected Cursor queryCursor(WDContact wdcontact){
		return WDContact.queryData(wdcontact, lookupStrings[2], lookupStrings[0], lookupStrings[1]);
	}

	@Override
	public void addElement(WDObjet valeur, WDObjet proprio){
		// The incoming valeur is set as the note's value rather than added directly, so the base
		// class always receives a WDContactNote.
		WDContactNote note = new WDContactNote();
		note.setValeur(valeur);
		super.addElement(note, proprio);
	}
}
