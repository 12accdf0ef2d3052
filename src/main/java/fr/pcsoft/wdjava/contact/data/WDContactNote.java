/*
 * Contact note holding one text, read from Note.NOTE by the cursor constructor, written by both
 * builders and returned by getString; razVariable empties it.
 */
package fr.pcsoft.wdjava.contact.data;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Note;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

/**
 * Note d'un contact : son texte.
 */
public class WDContactNote extends ContactDataRecord
{
	private String m_sTexte;

	public WDContactNote()
	{
		m_sTexte = "";
	}

	public WDContactNote(Cursor c)
	{
		super(c);
		m_sTexte = CursorReader.readString(c, Note.NOTE);
	}

	@Override
	protected String getDataKey()
	{
		return Note.CONTENT_ITEM_TYPE;
	}

	@Override
	public ContentProviderOperation.Builder buildInsert(long idProprio)
	{
		return super.buildInsert(idProprio).withValue(Note.NOTE, m_sTexte);
	}

	@Override
	public ContentProviderOperation.Builder buildUpdate()
	{
		ContentProviderOperation.Builder cb = super.buildUpdate();
		// When the parent gives no builder, null is returned instead of adding the note to a
		// missing builder.
		return cb == null ? null : cb.withValue(Note.NOTE, m_sTexte);
	}

	@Override
	public String getString()
	{
		return m_sTexte;
	}

	public void setValeur(WDObjet valeur)
	{
		// Unchanged text leaves modified untouched; a change stores the new text and sets modified
		// to rowId >= 0.
		if(!m_sTexte.equals(valeur.getString()))
		{
			m_sTexte = valeur.getString();
			modified = (rowId >= 0);
		}
	}

	@Override
	public void razVariable()
	{
		super.razVariable();
		m_sTexte = "";
	}
}
