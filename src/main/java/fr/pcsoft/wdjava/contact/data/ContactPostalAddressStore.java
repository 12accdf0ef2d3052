/*
 * Holds a contact's postal addresses. Rows come from query, which asks WDContact.queryData for
 * nine column names, and become WDContactAdressePostale elements. addElement accepts a geo Address
 * by first copying its type, label, city, country, region, postal code and street into a new
 * contact address. get does the reverse: it builds an instance of a class loaded by name and
 * copies the same seven properties into it. The static name array also holds that class name and
 * the error-log text.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

public class ContactPostalAddressStore extends DataRecordCollection<WDContact, WDContactAdressePostale>
{
	/**
	 * Constructeur de la collection
	 * 
	 * @param proprio
	 *            Contact propriétaire de la collection.
	 */
	public ContactPostalAddressStore(WDContact proprio)
	{
		super(proprio);
	}

	@Override
	protected Cursor query(WDContact obj)
	{
		// Uses entries 0 to 8 in a shuffled order; entries 9 and 10 serve get instead and are not
		// requested as columns.
		return WDContact.queryData(obj,postalColumnNames[0],postalColumnNames[8],postalColumnNames[7],postalColumnNames[2],postalColumnNames[6],postalColumnNames[4],postalColumnNames[3],postalColumnNames[1],postalColumnNames[5]);
	}

	@Override
	public Class<WDContactAdressePostale> getElementClass()
	{
		return WDContactAdressePostale.class;
	}

	/**
	 * Eleven names built at class load: indexes 0 to 8 are query columns, 9 is the class name that
	 * get loads and 10 is the text logged when that load fails.
	 */
	private final static String postalColumnNames[]=
	{ decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
		};

	@Override
	public void addElement(WDObjet objet, WDObjet proprio)
	{
		// A geo address is converted into a contact postal address before being added
		fr.pcsoft.wdjava.geo.Address source=objet.checkType(fr.pcsoft.wdjava.geo.Address.class);
		// When objet is not a geo Address, it is added as given.
		if(source!=null)
		{
			objet=new WDContactAdressePostale();
			objet.setProp(EWDPropriete.PROP_TYPE,source.getProp(EWDPropriete.PROP_TYPE));
			objet.setProp(EWDPropriete.PROP_ETIQUETTE,source.getProp(EWDPropriete.PROP_ETIQUETTE));
			objet.setProp(EWDPropriete.PROP_VILLE,source.getProp(EWDPropriete.PROP_VILLE));
			objet.setProp(EWDPropriete.PROP_PAYS,source.getProp(EWDPropriete.PROP_PAYS));
			objet.setProp(EWDPropriete.PROP_REGION,source.getProp(EWDPropriete.PROP_REGION));
			objet.setProp(EWDPropriete.PROP_CODEPOSTAL,source.getProp(EWDPropriete.PROP_CODEPOSTAL));
			objet.setProp(EWDPropriete.PROP_RUE,source.getProp(EWDPropriete.PROP_RUE));
		}

		// The base class receives either the converted contact address or the original object.
		super.addElement(objet,proprio);
	}

	@Override
	public int getTypeId()
	{
		return 2010;
	}

	@Override
	protected WDContactAdressePostale createElement(Cursor c)
	{
		return new WDContactAdressePostale(c);
	}

	@Override
	public WDObjet createEmptyElement()
	{
		return new WDContactAdressePostale();
	}

	@Override
	public WDObjet get(int i)
	{
		WDObjet result = super.get(i);
		// Only elements that are contact postal addresses are converted; anything else is returned
		// as stored.
		WDContactAdressePostale adressePostale = result.checkType(WDContactAdressePostale.class);
		if (adressePostale != null)
		{
			// The returned address class is loaded by reflection
			try
			{
				// A new instance is created on each call, so the caller gets a separate object,
				// not the element kept in the collection.
				WDObjet wdAdresse=(WDObjet)Class.forName(postalColumnNames[9]).newInstance();
				wdAdresse.setProp(EWDPropriete.PROP_TYPE,adressePostale.getProp(EWDPropriete.PROP_TYPE));
				wdAdresse.setProp(EWDPropriete.PROP_ETIQUETTE,adressePostale.getProp(EWDPropriete.PROP_ETIQUETTE));
				wdAdresse.setProp(EWDPropriete.PROP_VILLE,adressePostale.getProp(EWDPropriete.PROP_VILLE));
				wdAdresse.setProp(EWDPropriete.PROP_PAYS,adressePostale.getProp(EWDPropriete.PROP_PAYS));
				wdAdresse.setProp(EWDPropriete.PROP_REGION,adressePostale.getProp(EWDPropriete.PROP_REGION));
				wdAdresse.setProp(EWDPropriete.PROP_CODEPOSTAL,adressePostale.getProp(EWDPropriete.PROP_CODEPOSTAL));
				wdAdresse.setProp(EWDPropriete.PROP_RUE,adressePostale.getProp(EWDPropriete.PROP_RUE));
				result=wdAdresse;
			}
			catch(Exception e)
			{
				// If loading, creating or filling the class fails, the error is logged and the
				// stored contact address is returned instead.
				DebugLog.logError(postalColumnNames[10],e);
			}
		}
		return result;
	}

	/**
	 * Each character is XORed in place with a key selected by index modulo 5, and the string is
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
				c ^= 29;
				break;
			case 1:
				c ^= 85;
				break;
			case 2:
				c ^= 18;
				break;
			case 3:
				c ^= 112;
				break;
			default:
				c ^= 89;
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
			result[0] ^= 89;
		}
		return result;
	}
}
