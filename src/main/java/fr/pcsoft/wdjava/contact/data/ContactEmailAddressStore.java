/*
 * Holds a contact's email entries, read from the contacts data store. The base collection calls
 * query to get a cursor for the owning contact, builds one WDContactAdresseEmail per row through
 * createElement, and uses createEmptyElement for new blank entries. getTypeId reports 2015 as this
 * collection's type.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactEmailAddressStore extends DataRecordCollection<WDContact, WDContactAdresseEmail>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactEmailAddressStore(WDContact proprio)
	{
		super(proprio);
	}

	/**
	 * Five column names built once at class load. query passes them to WDContact.queryData in the
	 * order 2, 4, 0, 3, 1, not in array order.
	 */
	private final static String emailColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	public Class<WDContactAdresseEmail> getElementClass()
	{
		return WDContactAdresseEmail.class;
	}

	@Override
	public int getTypeId()
	{
		return 2015;
	}

	@Override
	protected Cursor query(WDContact obj)
	{
		return WDContact.queryData(obj,emailColumnNames[2],emailColumnNames[4],emailColumnNames[0],emailColumnNames[3],emailColumnNames[1]);
	}

	@Override
	protected WDContactAdresseEmail createElement(Cursor c)
	{
		return new WDContactAdresseEmail(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactAdresseEmail();
	}

	/**
	 * Each character is XORed in place with a key chosen by index modulo 5, and the string is
	 * interned so repeated lookups share one instance.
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
				c ^= 26;
				break;
			case 1:
				c ^= 11;
				break;
			case 2:
				c ^= 29;
				break;
			case 3:
				c ^= 70;
				break;
			default:
				c ^= 103;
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
			result[0] ^= 103;
		}
		return result;
	}

}
