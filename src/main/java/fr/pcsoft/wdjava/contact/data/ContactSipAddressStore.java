/*
 * Holds a contact's SIP addresses, read from the contacts data store. The base collection calls
 * query for the owning contact's rows, turns each row into a WDContactAdresseSIP through
 * createElement, and uses createEmptyElement for blank entries. getTypeId reports 2016. Rows are
 * requested only when the project is compatible with the Gingerbread version number.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactSipAddressStore extends DataRecordCollection<WDContact, WDContactAdresseSIP>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactSipAddressStore(WDContact proprio)
	{
		super(proprio);
	}

	/**
	 * Five column names built once at class load and passed to the query in the order 4, 2, 1, 0,
	 * 3.
	 */
	private final static String sipColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	public Class<WDContactAdresseSIP> getElementClass()
	{
		return WDContactAdresseSIP.class;
	}

	@Override
	public int getTypeId()
	{
		return 2016;
	}

	@Override
	protected Cursor query(WDContact obj)
	{
		Cursor c=null;
		// When the project is not compatible with that version number, no query runs and query
		// returns null.
		if(WDProjet.getInstance().isVersionCompatible(AndroidVersion.GINGERBREAD.getNumero()))
		{
			c=WDContact.queryData(obj,sipColumnNames[4],sipColumnNames[2],sipColumnNames[1],sipColumnNames[0],sipColumnNames[3]);
		}
		return c;
	}

	@Override
	protected WDContactAdresseSIP createElement(Cursor c)
	{
		return new WDContactAdresseSIP(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactAdresseSIP();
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
				c ^= 16;
				break;
			case 1:
				c ^= 39;
				break;
			case 2:
				c ^= 58;
				break;
			case 3:
				c ^= 64;
				break;
			default:
				c ^= 113;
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
			result[0] ^= 113;
		}
		return result;
	}

}
