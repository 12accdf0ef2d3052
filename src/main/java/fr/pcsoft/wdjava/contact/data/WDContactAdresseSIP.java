/*
 * Contact SIP address: a labeled-value record of the SipAddress MIME type whose value is stored in
 * the SipAddress.SIP_ADDRESS column, with its type written back unchanged.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;

/**
 * Adresse SIP d'un contact : sa valeur, son type et son étiquette.
 */
public class WDContactAdresseSIP extends ContactLabeledValueRecord
{
	public WDContactAdresseSIP()
	{
	}

	public WDContactAdresseSIP(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return SipAddress.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return SipAddress.SIP_ADDRESS;
	}
}
