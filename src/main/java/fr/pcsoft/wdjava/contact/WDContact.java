/*
 * Address-book contact known by its raw contact id; queryData reads that raw contact's
 * ContactsContract.Data rows of one MIME type through the application context that WDProjet holds.
 */
package fr.pcsoft.wdjava.contact;

import android.database.Cursor;
import android.provider.ContactsContract;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Contact du carnet d'adresses : ses données (téléphones, adresses, notes...) sont les lignes de
 * ContactsContract.Data de son contact brut.
 */
public class WDContact extends WDObjet
{
	/**
	 * Identifiant du contact brut ; négatif pour un contact qui n'est pas encore enregistré.
	 */
	private final long m_nIdContactBrut;

	public WDContact()
	{
		// The id -1 marks a contact that is not saved yet, for which queryData returns null
		// without querying the provider.
		this(-1);
	}

	public WDContact(long nIdContactBrut)
	{
		m_nIdContactBrut = nIdContactBrut;
	}

	/**
	 * Les lignes de données d'un type MIME du contact, avec les colonnes demandées ; <code>null</code> pour
	 * un contact qui n'est pas encore enregistré, qui n'en a pas.
	 */
	public static Cursor queryData(WDContact contact, String sTypeMime, String... tabColonnes)
	{
		if(contact.m_nIdContactBrut < 0)
		{
			return null;
		}
		String sSelection = ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
		// Needs WDProjet.setContexte to have run first; both selection values are bound as ?
		// arguments, and the returned Cursor belongs to the caller, who must close it.
		return WDProjet.getContexte().getContentResolver().query(ContactsContract.Data.CONTENT_URI, tabColonnes, sSelection,
				new String[] {String.valueOf(contact.m_nIdContactBrut), sTypeMime}, null);
	}
}
