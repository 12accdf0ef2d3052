/*
 * Contact email address: a labeled-value record stored under the Email MIME type, whose single
 * value lives in the Email.ADDRESS column.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;

/**
 * Adresse e-mail d'un contact : sa valeur, son type et son étiquette.
 */
public class WDContactAdresseEmail extends ContactLabeledValueRecord
{
	public WDContactAdresseEmail()
	{
	}

	public WDContactAdresseEmail(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Email.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return Email.ADDRESS;
	}
}
