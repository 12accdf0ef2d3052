/*
 * Contact phone number: a labeled-value record of the Phone MIME type whose value is stored in the
 * Phone.NUMBER column, with its type written back unchanged.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Numéro de téléphone d'un contact : sa valeur, son type et son étiquette.
 */
public class WDContactTelephone extends ContactLabeledValueRecord
{
	public WDContactTelephone()
	{
	}

	public WDContactTelephone(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Phone.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return Phone.NUMBER;
	}
}
