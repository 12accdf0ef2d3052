/*
 * Base for one content-provider row that is read from a cursor and owned by an object of type P.
 * It tracks the row id and a modified flag, and subclasses build the insert, update and delete
 * operations that write the row back. buildInsert takes the owner's id because a new row has no id
 * of its own yet. The default type, reset and release hooks do nothing.
 */
package fr.pcsoft.wdjava.core.poo.collection;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.BaseColumns;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

/**
 * Elément d'une collection lue d'un curseur : une ligne d'un fournisseur de contenu, appartenant à un
 * propriétaire de type P. Ses opérations d'écriture sont rendues par buildInsert, buildUpdate et buildDelete.
 */
public abstract class DataRecord<P> extends WDObjet
{
	/**
	 * Identifiant de la ligne ; négatif pour un élément qui n'est pas encore enregistré.
	 */
	protected long rowId;

	/**
	 * Vrai quand un élément enregistré a été modifié depuis sa lecture.
	 */
	protected boolean modified;

	public DataRecord()
	{
		// -1 marks a record built in memory and not yet saved.
		rowId = -1;
		modified = false;
	}

	public DataRecord(Cursor c)
	{
		// The id is read from the standard _ID column, so the cursor must include that column.
		rowId = CursorReader.readLong(c, BaseColumns._ID);
		modified = false;
	}

	/**
	 * Each build method returns a builder for the caller to build and apply.
	 */
	public abstract ContentProviderOperation.Builder buildInsert(long idProprio);

	public abstract ContentProviderOperation.Builder buildUpdate();

	public abstract ContentProviderOperation.Builder buildDelete();

	/**
	 * Copies only the id and the modified flag; subclasses copy their own fields.
	 */
	protected void copyFrom(DataRecord<P> rs)
	{
		rowId = rs.rowId;
		modified = rs.modified;
	}

	/**
	 * Type de l'élément : 0 pour un élément sans type.
	 */
	public WDObjet getType()
	{
		// A new WDEntier is built on every call.
		return new WDEntier(0);
	}

	/**
	 * Un élément sans type ne garde pas de type.
	 */
	public void setType(int nType)
	{
	}

	/**
	 * Remet l'élément à sa valeur initiale.
	 */
	public void razVariable()
	{
	}

	/**
	 * Libère ce que l'élément garde.
	 */
	public void release()
	{
	}
}
