/*
 * Holds a contact's web addresses, read from the contacts data store. The base collection calls
 * query for the owning contact's rows, builds one WDContactAdresseWeb per row through
 * createElement, and uses createEmptyElement for new blank entries. getTypeId reports 2017 as this
 * collection's type.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactWebAddressStore extends DataRecordCollection<WDContact, WDContactAdresseWeb>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactWebAddressStore(WDContact proprio)
	{
		super(proprio);
	}

	/**
	 * Five column names built once at class load. query passes them in the order 1, 4, 0, 2, 3,
	 * not in array order.
	 */
	private final static String webColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	public Class<WDContactAdresseWeb> getElementClass()
	{
		return WDContactAdresseWeb.class;
	}

	@Override
	public int getTypeId()
	{
		return 2017;
	}

	@Override
	protected Cursor query(WDContact obj)
	{
		return WDContact.queryData(obj,webColumnNames[1],webColumnNames[4],webColumnNames[0],webColumnNames[2],webColumnNames[3]);
	}

	@Override
	protected WDContactAdresseWeb createElement(Cursor c)
	{
		return new WDContactAdresseWeb(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactAdresseWeb();
	}

	/**
	 * Each character is XORed in place with one of five keys chosen by index modulo 5, and the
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
				c ^= 27;
				break;
			case 1:
				c ^= 110;
				break;
			case 2:
				c ^= 76;
				break;
			case 3:
				c ^= 37;
				break;
			default:
				c ^= 78;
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
			result[0] ^= 78;
		}
		return result;
	}
}
