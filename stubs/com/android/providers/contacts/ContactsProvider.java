// Stand-in for Android's contacts provider (a host service that Robolectric doesn't have).
// It keeps the rows of ContactsContract.Data (row id, raw contact id, MIME type, data1 to data15) in an
// in-memory SQLite table and does query, insert, update, delete and applyBatch (in one transaction) on
// them for real. The host registers it under the contacts authority:
//     Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;

public class ContactsProvider extends ContentProvider
{
	private static final String TABLE = "data";

	private SQLiteDatabase m_bdd;

	@Override
	public boolean onCreate()
	{
		StringBuilder sColonnes = new StringBuilder();
		for(int i = 1; i <= 15; i++)
		{
			sColonnes.append(", data").append(i);
		}
		m_bdd = SQLiteDatabase.create(null);
		m_bdd.execSQL("CREATE TABLE " + TABLE + " (" + Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Data.RAW_CONTACT_ID
				+ " INTEGER, " + Data.MIMETYPE + " TEXT" + sColonnes + ")");
		return true;
	}

	/** Only the data rows are kept. */
	private static void verifier(Uri uri)
	{
		// Only Data.CONTENT_URI is accepted here; Android's contacts provider also serves
		// contacts, raw contacts and other URIs under this authority.
		if(!Data.CONTENT_URI.equals(uri))
		{
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		verifier(uri);
		// Queries read this one table, so columns Android's provider joins into data rows, such as
		// CONTACT_ID or DISPLAY_NAME, are absent here.
		return m_bdd.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		verifier(uri);
		return ContentUris.withAppendedId(uri, m_bdd.insertOrThrow(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		verifier(uri);
		return m_bdd.update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		verifier(uri);
		return m_bdd.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
	{
		m_bdd.beginTransaction();
		try
		{
			ContentProviderResult[] resultats = super.applyBatch(operations);
			m_bdd.setTransactionSuccessful();
			return resultats;
		}
		finally
		{
			m_bdd.endTransaction();
		}
	}

	@Override
	public String getType(Uri uri)
	{
		verifier(uri);
		return Data.CONTENT_TYPE;
	}
}
