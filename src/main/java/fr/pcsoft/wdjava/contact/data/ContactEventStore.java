/*
 * Holds a contact's event entries, read from the contacts data store. The base collection calls
 * query to get a cursor for the owning contact, builds one WDContactEvenement per row through
 * createElement, and uses createEmptyElement for new blank entries. getTypeId reports 2019 as this
 * collection's type.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactEventStore extends DataRecordCollection<WDContact, WDContactEvenement>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactEventStore(WDContact proprio)
	{
		super(proprio);
	}

	/**
	 * Five column names built once at class load. query passes them in the order 4, 1, 0, 3, 2, so
	 * changing the array order changes the columns that are requested.
	 */
	private final static String eventColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	public Class<WDContactEvenement> getElementClass()
	{
		return WDContactEvenement.class;
	}

	@Override
	public int getTypeId()
	{
		return 2019;
	}

	@Override
	protected Cursor query(WDContact obj)
	{
		return WDContact.queryData(obj,eventColumnNames[4],eventColumnNames[1],eventColumnNames[0],eventColumnNames[3],eventColumnNames[2]);
	}

	@Override
	protected WDContactEvenement createElement(Cursor c)
	{
		return new WDContactEvenement(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactEvenement();
	}

	/**
	 * Each character is XORed in place with a key picked by index modulo 5, and the result is
	 * interned.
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
				c ^= 79;
				break;
			case 1:
				c ^= 11;
				break;
			case 2:
				c ^= 47;
				break;
			case 3:
				c ^= 125;
				break;
			default:
				c ^= 112;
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
			result[0] ^= 112;
		}
		return result;
	}
}
