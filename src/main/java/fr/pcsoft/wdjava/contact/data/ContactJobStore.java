/*
 * Holds a contact's job entries, read from the contacts data store. The base collection calls
 * query for the owning contact's rows, turns each row into a WDContactEmploi through
 * createElement, and uses createEmptyElement for new blank entries. getTypeId reports 2020 as this
 * collection's type.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactJobStore extends DataRecordCollection<WDContact, WDContactEmploi>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactJobStore(WDContact proprio)
	{
		super(proprio);
	}

	@Override
	public Class<WDContactEmploi> getElementClass()
	{
		return WDContactEmploi.class;
	}

	@Override
	public int getTypeId()
	{
		return 2020;
	}

	/**
	 * Nine column names built once at class load. Being static, they are ready before the first
	 * query runs.
	 */
	private final static String jobColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	protected Cursor query(WDContact obj)
	{
		// All nine names go to WDContact.queryData, reordered as 6, 3, 2, 7, 1, 0, 8, 5, 4; the
		// array index of an entry does not match its position in the query.
		return WDContact.queryData(obj,jobColumnNames[6],jobColumnNames[3],jobColumnNames[2],jobColumnNames[7],jobColumnNames[1],jobColumnNames[0],jobColumnNames[8],jobColumnNames[5],jobColumnNames[4]);
	}

	@Override
	protected WDContactEmploi createElement(Cursor c)
	{
		return new WDContactEmploi(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactEmploi();
	}

	/**
	 * Each character is XORed in place with one of five keys chosen by index modulo 5, then the
	 * string is interned.
	 */
	private static String decodeToString(char[] values)
	{
		int nb = values.length;
		for (int i = 0; i < nb; i++)
		{
			char c = values[i];
			switch (i % 5)
			{
			case 0:
				c ^= 44;
				break;
			case 1:
				c ^= 54;
				break;
			case 2:
				c ^= 7;
				break;
			case 3:
				c ^= 99;
				break;
			default:
				c ^= 21;
				break;
			}
			values[i] = c;
		}
		return new String(values).intern();
	}

	private static char[] encodedChars(String data)
	{
		char[] result = data.toCharArray();
		if (result.length == 1)
		{
			result[0] ^= 21;
		}
		return result;
	}

}
