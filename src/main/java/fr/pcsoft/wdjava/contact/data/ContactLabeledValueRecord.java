/*
 * Base for contact data records that hold a single text value in the column named by getValueKey;
 * the value is read from the cursor at construction, added to both the insert and the update
 * builders, and returned by getString.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

/**
 * Donnée typée et étiquetée d'un contact qui a une valeur (un numéro, une adresse...), gardée dans la
 * colonne getValueKey() de sa ligne. Le type est celui du fournisseur, qui est réécrit tel quel.
 */
public abstract class ContactLabeledValueRecord extends ContactLabeledTypeRecord
{
	protected String valeur;

	public ContactLabeledValueRecord()
	{
		valeur = "";
	}

	public ContactLabeledValueRecord(Cursor c)
	{
		super(c);
		valeur = CursorReader.readString(c, getValueKey());
	}

	protected abstract String getValueKey();

	@Override
	protected int convertType(int type)
	{
		return type;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long idProprio)
	{
		return super.buildInsert(idProprio).withValue(getValueKey(), valeur);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		return super.buildUpdate().withValue(getValueKey(), valeur);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	public void setValeur(WDObjet v)
	{
		String s = v.getString();
		// Only a real change counts: equal text leaves the record as it is; otherwise modified
		// becomes true for a record with rowId >= 0 and false for one whose rowId is negative.
		if(!valeur.equals(s))
		{
			valeur = s;
			modified = (rowId >= 0);
		}
	}

	@Override
	public void razVariable()
	{
		super.razVariable();
		valeur = "";
	}
}
