/*
 * Contact event whose START_DATE column is kept as raw text in valeur; the raw-date property reads
 * and writes that text, and every other property goes to the labeled-value parent.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Event;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Evénement (anniversaire...) d'un contact : sa date telle que le fournisseur la garde (sa date brute), son type et son
 * étiquette.
 */
public class WDContactEvenement extends ContactLabeledValueRecord
{
	public WDContactEvenement()
	{
	}

	public WDContactEvenement(Cursor c)
	{
		super(c);
	}

	@Override
	protected String getDataKey()
	{
		return Event.CONTENT_ITEM_TYPE;
	}

	@Override
	protected String getValueKey()
	{
		return Event.START_DATE;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// ContactDateBruteMap gives 1 for the raw-date property; setting it goes through
		// setValeur, so an unchanged date leaves the modified flag alone.
		switch(ContactDateBruteMap.array[propriete.ordinal()])
		{
		case 1:
			return new WDChaine(valeur);
		default:
			return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch(ContactDateBruteMap.array[propriete.ordinal()])
		{
		case 1:
			setValeur(valeur);
			break;
		default:
			super.setProp(propriete, valeur);
		}
	}
}
