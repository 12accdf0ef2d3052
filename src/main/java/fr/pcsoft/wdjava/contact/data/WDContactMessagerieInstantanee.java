/*
 * Instant-messaging identifier of a contact: a labeled-value record of the Im MIME type whose
 * value is stored in the Im.DATA column, with its type written back unchanged.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Im;

/**
 * Identifiant de messagerie instantanée d'un contact : sa valeur, son type et son étiquette.
 */
public class WDContactMessagerieInstantanee extends ContactLabeledValueRecord
{
	public WDContactMessagerieInstantanee()
	{
	}

	public WDContactMessagerieInstantanee(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Im.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return Im.DATA;
	}
}
