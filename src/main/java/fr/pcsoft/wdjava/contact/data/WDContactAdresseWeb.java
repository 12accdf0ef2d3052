/*
 * Contact web address: a labeled-value record of the Website MIME type whose value is stored in
 * the Website.URL column, with its type written back unchanged.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Website;

/**
 * Adresse web d'un contact : sa valeur, son type et son étiquette.
 */
public class WDContactAdresseWeb extends ContactLabeledValueRecord
{
	public WDContactAdresseWeb()
	{
	}

	public WDContactAdresseWeb(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Website.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return Website.URL;
	}
}
