/*
 * Contact data record that adds a numeric type and a free-text label to the base row handling.
 * Both values are read from the cursor on construction, written as column values on insert and
 * update, exposed and changed through getProp and setProp, and reset by razVariable. The setters
 * flag the record modified only when a value really changes and the record already has a stored
 * row, so a new record is saved by its insert.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

public abstract class ContactLabeledTypeRecord extends ContactDataRecord
{

	protected int type;
	protected String label;

	public ContactLabeledTypeRecord()
	{
		// A new record starts with type 0 and an empty label, the same values razVariable
		// restores.
		this.type=0;
		this.label="";
	}

	public ContactLabeledTypeRecord(Cursor c)
	{
		super(c);
		// The raw stored type goes through the subclass's convertType before it is kept.
		type=convertType(CursorReader.readInt(c,labelColumnNames[1]));
		label=CursorReader.readString(c,labelColumnNames[0]);
	}

	/**
	 * Index 1 holds the type column and index 0 the label column, for reading, inserting and
	 * updating alike.
	 */
	private final static String labelColumnNames[]= {
			decodeToString(encodedChars("")),
			decodeToString(encodedChars(""))
		};

	protected abstract int convertType(int type);

	@Override
	public ContentProviderOperation.Builder buildInsert(long idProprio)
	{
		ContentProviderOperation.Builder cb=super.buildInsert(idProprio);
		cb.withValue(labelColumnNames[1],type);
		cb.withValue(labelColumnNames[0],label);
		return cb;
	}

	protected void copyFrom(ContactLabeledTypeRecord rs)
	{
		super.copyFrom(rs);
		// The copied type goes through convertType again, so a type that was already converted is
		// converted a second time.
		type=convertType(rs.type);
		label=rs.label;
	}

	private final String getLabel()
	{
		return label;
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		ContentProviderOperation.Builder cb=super.buildUpdate();
		// The current type and label are always written, whether or not they changed.
		cb.withValue(labelColumnNames[1],type);
		cb.withValue(labelColumnNames[0],label);
		return cb;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		WDObjet result = null;
		switch (propriete)
		{
		case PROP_ETIQUETTE:
			result = new WDChaine(getLabel());
			break;
		case PROP_TYPE:
			result = new WDChaine(getType());
			break;
		default:
			result = super.getProp(propriete);
		}
		return result;
	}

	@Override
	public WDObjet getType()
	{
		return new WDEntier(type);		
	}

	@Override
	public void razVariable()
	{
		super.razVariable();
		type=0;
		label="";
	}

	@Override
	public void release()
	{
		// Drops the label reference; razVariable sets it back to an empty string.
		label=null;
	}

	private final void setLabel(String lbl)
	{
		// An unchanged label is ignored. For example, a change on a record with rowId 12 sets
		// modified to true, while on a record with rowId -1 it stays false.
		if(!label.equals(lbl))
		{
			label=lbl;
			modified=(rowId>=0);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, int valeur)
	{
		switch (propriete)
		{
		case PROP_TYPE:
			setType(valeur);
			break;
		default:
			super.setProp(propriete,valeur);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, String valeur)
	{
		switch (propriete)
		{
		case PROP_ETIQUETTE:
			setLabel(valeur);
			break;
		default:
			super.setProp(propriete,valeur);
		}

	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// A WDObjet value is converted to a string for the label or to an int for the type, and
		// then goes through the same change-tracking setters.
		switch (propriete)
		{
		case PROP_ETIQUETTE:
			setLabel(valeur.getString());
			break;
		case PROP_TYPE:
			setType(valeur.getInt());
			break;
		default:
			super.setProp(propriete,valeur);
		}
	}

	@Override
	public void setType(int newType)
	{
		// For example, going from type 1 to 2 with rowId 5 flags the record modified; setting 1
		// again leaves modified as it was.
		if(type!=newType)
		{
			type=newType;
			modified=(rowId>=0);
		}

	}

	/**
	 * Each character is XORed in place with a key chosen by index modulo 5, then interned.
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
				c ^= 7;
				break;
			case 1:
				c ^= '@';
				break;
			case 2:
				c ^= '3';
				break;
			case 3:
				c ^= 's';
				break;
			default:
				c ^= ']';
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
			result[0] ^= ']';
		}
		return result;
	}
}
