/*
 * Base record for one row of the contacts Data table, which turns itself into content-provider
 * operations. An insert writes the owner id and the subclass's getDataKey value into two columns.
 * An update or delete targets the stored row through a selection on a third column, filled with
 * rowId. The three column names are built once at class load by decodeToString.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.poo.collection.DataRecord;

public abstract class ContactDataRecord extends DataRecord<WDContact>
{
	public ContactDataRecord()
	{
		super();
	}

	public ContactDataRecord(Cursor c)
	{
		super(c);
	}

	/**
	 * Written with every insert to tag the kind of the row, and supplied by each concrete
	 * subclass.
	 */
	protected abstract String getDataKey();

	/**
	 * Index 0 is the row-selection column, index 1 takes getDataKey and index 2 takes the owner
	 * id; the order in the array matters because the builders index it directly.
	 */
	private final static String columnNames[] = {
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
	};

	@Override
	public ContentProviderOperation.Builder buildInsert(long idProprio)
	{
		ContentProviderOperation.Builder cb = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
		cb.withValue(columnNames[2], idProprio);
		cb.withValue(columnNames[1], getDataKey());
		return cb;
	}

	@Override
	public ContentProviderOperation.Builder buildDelete()
	{
		// A negative rowId means the record has no stored row yet, so there is nothing to delete
		// and the caller gets null.
		if (rowId < 0)
			return null;
		ContentProviderOperation.Builder cb = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
		cb.withSelection(columnNames[0], new String[]
		{ String.valueOf(rowId) });
		return cb;
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		// Applies the same rule as buildDelete: without a stored row, null is returned, so callers
		// must check for it before adding values.
		if (rowId < 0)
			return null;
		// Only the selection is set here; ContactLabeledTypeRecord adds its changed column values
		// to this builder.
		ContentProviderOperation.Builder cb = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
		cb.withSelection(columnNames[0], new String[]
		{ String.valueOf(rowId) });
		return cb;
	}

	/**
	 * Each character is XORed in place with a key chosen by index modulo 5, then interned so that
	 * equal names share one instance.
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
				c ^= 'C';
				break;
			case 1:
				c ^= 'J';
				break;
			case 2:
				c ^= '\r';
				break;
			case 3:
				c ^= '0';
				break;
			default:
				c ^= '\023';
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
			result[0] ^= '\023';
		}
		return result;
	}
}
