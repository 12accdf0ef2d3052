/*
 * Contact job: a data record bound to the Organization MIME type, with no column of its own added
 * here.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Organization;

/**
 * Emploi d'un contact (sa ligne d'organisation).
 */
public class WDContactEmploi extends ContactDataRecord
{
	public WDContactEmploi()
	{
	}

	public WDContactEmploi(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Organization.CONTENT_ITEM_TYPE;
	}
}
