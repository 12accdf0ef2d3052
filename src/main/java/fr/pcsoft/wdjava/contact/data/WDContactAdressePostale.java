/*
 * Postal address of a contact, kept as five strings parallel to COLONNES. The cursor constructor
 * reads them, both builders write all five, and getProp/setProp send the address properties to
 * them through ContactAddressPropertyMap while every other property goes to the parent record.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

/**
 * Adresse postale d'un contact : rue, ville, code postal, région et pays, son type et son étiquette.
 */
public class WDContactAdressePostale extends ContactLabeledTypeRecord
{
	/**
	 * Colonnes des propriétés de l'adresse, dans l'ordre de ContactAddressPropertyMap (1 à 5) ; sa position (6)
	 * n'est pas gardée par le fournisseur.
	 */
	private static final String[] COLONNES = {StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.POSTCODE,
			StructuredPostal.REGION, StructuredPostal.COUNTRY};

	/**
	 * m_tabValeurs[i] holds the text of column COLONNES[i]; a record built without a cursor starts
	 * with five empty strings.
	 */
	private final String[] m_tabValeurs = {"", "", "", "", ""};

	public WDContactAdressePostale()
	{
	}

	public WDContactAdressePostale(Cursor c)
	{
		super(c);
		for(int i = 0; i < COLONNES.length; i++)
		{
			m_tabValeurs[i] = CursorReader.readString(c, COLONNES[i]);
		}
	}

	@Override
	protected String getDataKey()
	{
		return StructuredPostal.CONTENT_ITEM_TYPE;
	}

	@Override
	protected int convertType(int type)
	{
		return type;
	}

	private ContentProviderOperation.Builder withValeurs(ContentProviderOperation.Builder cb)
	{
		for(int i = 0; i < COLONNES.length; i++)
		{
			cb.withValue(COLONNES[i], m_tabValeurs[i]);
		}
		return cb;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long idProprio)
	{
		return withValeurs(super.buildInsert(idProprio));
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		return withValeurs(super.buildUpdate());
	}

	/**
	 * Indice de la propriété dans m_tabValeurs, ou -1 pour une propriété que l'adresse ne garde pas.
	 */
	private static int getIndice(EWDPropriete propriete)
	{
		// The map gives 1 to 5 for the stored properties, so 1 (street) becomes index 0 and 5
		// (country) index 4; any other value, such as 6 for the position, gives -1 and sends the
		// call to the parent.
		int nPropriete = ContactAddressPropertyMap.array[propriete.ordinal()];
		return nPropriete >= 1 && nPropriete <= COLONNES.length ? nPropriete - 1 : -1;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		int i = getIndice(propriete);
		return i < 0 ? super.getProp(propriete) : new WDChaine(m_tabValeurs[i]);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		int i = getIndice(propriete);
		if(i < 0)
		{
			super.setProp(propriete, valeur);
		}
		else if(!m_tabValeurs[i].equals(valeur.getString()))
		{
			// Compared by text: setting the same value again changes nothing; otherwise the value
			// is replaced and modified follows rowId >= 0, as in the other records.
			m_tabValeurs[i] = valeur.getString();
			modified = (rowId >= 0);
		}
	}

	@Override
	public void razVariable()
	{
		super.razVariable();
		// The parent resets its own part first, then all five columns go back to empty strings.
		java.util.Arrays.fill(m_tabValeurs, "");
	}
}
