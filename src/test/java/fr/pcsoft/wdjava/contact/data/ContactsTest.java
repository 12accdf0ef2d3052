/*
 * Checks the contact classes in a launched app, with Robolectric registering ContactsProvider
 * under the contacts authority. Rows are written straight into the provider's Data table for raw
 * contact 7 and read back ordered by ID. Those rows are then fed to the app's contact data sources
 * and elements. The tests cover phone rows, email insert, update and delete operations, type and
 * label properties, turning a geo address into a postal address, adding a note, and CursorReader
 * defaults.
 */
package fr.pcsoft.wdjava.contact.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.util.Log;

import com.android.providers.contacts.ContactsProvider;
import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.cursor.CursorReader;
import fr.pcsoft.wdjava.geo.Address;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The contact jobs in the started app, over the contacts provider stand-in. The column and MIME-type
 * tables of the contact classes are hidden (empty): where a job needs them, the test shows where it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest
{
	private final Appli m_appli = new Appli();
	/**
	 * Taken from the app context after the provider is registered, so its calls reach that
	 * provider.
	 */
	private ContentResolver m_resolver;

	@Before
	public void lancer() throws Exception
	{
		m_appli.lancer();
		// Sends resolver calls on ContactsContract URIs to this provider for the rest of the test.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		m_resolver = Appli.contexte().getContentResolver();
	}

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	/** Writes a data row of raw contact 7 with the provider's own columns. */
	private void ajouter(String sTypeMime, String sValeur, int nType, String sEtiquette)
	{
		ContentValues valeurs = new ContentValues();
		// DATA1, DATA2 and DATA3 are the columns that Phone and Email use for the value, the type
		// code and the label.
		valeurs.put(Data.RAW_CONTACT_ID, 7);
		valeurs.put(Data.MIMETYPE, sTypeMime);
		valeurs.put(Data.DATA1, sValeur);
		valeurs.put(Data.DATA2, nType);
		valeurs.put(Data.DATA3, sEtiquette);
		m_resolver.insert(Data.CONTENT_URI, valeurs);
	}

	private Cursor lignes()
	{
		// A null projection returns every column, and ordering by _ID gives the rows in the order
		// they were added.
		return m_resolver.query(Data.CONTENT_URI, null, null, null, Data._ID);
	}

	@Test
	public void lesTelephonesDUnContactSeLisentEnElements()
	{
		// One home number with an empty label, and one custom number labelled Chalet.
		ajouter(Phone.CONTENT_ITEM_TYPE, "0102030405", Phone.TYPE_HOME, "");
		ajouter(Phone.CONTENT_ITEM_TYPE, "0607080910", Phone.TYPE_CUSTOM, "Chalet");
		ContactTelephoneDataSource telephones = new ContactTelephoneDataSource(new WDContact(7));

		// The query's MIME type and columns (lookupStrings) are hidden: the provider gets empty column names.
		assertThrows(SQLiteException.class, () -> telephones.get(0));

		// Each row gives an element with its number; type and label come from hidden columns (labelColumnNames).
		List<String> elements = new ArrayList<>();
		// Each provider row goes straight to createElement, without the data source's own query.
		Cursor c = lignes();
		while(c.moveToNext())
		{
			WDContactTelephone telephone = telephones.createElement(c);
			elements.add(telephone.getString() + "|" + telephone.getProp(EWDPropriete.PROP_TYPE).getInt() + "|"
					+ telephone.getProp(EWDPropriete.PROP_ETIQUETTE).getString());
		}
		// Each number appears in ID order, with type 0 and an empty label whatever was stored.
		assertEquals(List.of("0102030405|0|", "0607080910|0|"), elements);
	}

	@Test
	public void uneAdresseEmailSEcritSeModifieEtSeSupprimeParLeFournisseur() throws Exception
	{
		WDContactAdresseEmail email = new WDContactAdresseEmail();
		// setValeur takes the address as a WDChaine.
		email.setValeur(new WDChaine("marie@exemple.fr"));

		// The raw contact, MIME type, type and label columns (columnNames, labelColumnNames) are hidden.
		assertThrows(SQLiteException.class, () -> m_resolver.applyBatch(ContactsContract.AUTHORITY,
				new ArrayList<>(List.of(email.buildInsert(7).build()))));
		// The failed batch left the Data table with no row.
		assertFalse(lignes().moveToFirst());

		// A stored row: its update and its delete select it by a hidden column (columnNames[0]) and change nothing.
		ajouter(Email.CONTENT_ITEM_TYPE, "marie@exemple.fr", Email.TYPE_HOME, "");
		Cursor c = lignes();
		c.moveToFirst();
		// Builds an element for contact 7 from the stored row, so buildUpdate and buildDelete have
		// a row to point at.
		WDContactAdresseEmail stockee = new ContactEmailAddressStore(new WDContact(7)).createElement(c);
		stockee.setValeur(new WDChaine("marie@travail.fr"));
		for(ContentProviderOperation operation : List.of(stockee.buildUpdate().build(), stockee.buildDelete().build()))
		{
			// Each operation runs in its own batch, so the delete is still tried after the update
			// throws.
			assertThrows(RuntimeException.class, () -> m_resolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>(List.of(operation))));
		}
		c = lignes();
		c.moveToFirst();
		// The stored address still reads back unchanged, by column name, through CursorReader.
		assertEquals("marie@exemple.fr", CursorReader.readString(c, Email.ADDRESS));
	}

	@Test
	public void leTypeEtLEtiquetteSeModifientParLeursProprietes()
	{
		WDContactTelephone telephone = new WDContactTelephone();

		// PROP_TYPE takes a WDEntier here, while PROP_ETIQUETTE takes a plain String.
		telephone.setProp(EWDPropriete.PROP_TYPE, new WDEntier(Phone.TYPE_WORK));
		telephone.setProp(EWDPropriete.PROP_ETIQUETTE, "Bureau");

		assertEquals(Phone.TYPE_WORK, telephone.getProp(EWDPropriete.PROP_TYPE).getInt());
		assertEquals("Bureau", telephone.getProp(EWDPropriete.PROP_ETIQUETTE).getString());
		// razVariable brings the type back to 0 and the label back to empty.
		telephone.razVariable();
		assertEquals("0|", telephone.getProp(EWDPropriete.PROP_TYPE).getString() + "|" + telephone.getProp(EWDPropriete.PROP_ETIQUETTE).getString());
		// A phone element refuses the street property with a WDException.
		assertThrows(WDException.class, () -> telephone.getProp(EWDPropriete.PROP_RUE));
	}

	@Test
	public void uneAdresseGeographiqueDevientUneAdressePostaleDuContact()
	{
		Address geo = new Address();
		geo.setProp(EWDPropriete.PROP_TYPE, new WDEntier(StructuredPostal.TYPE_HOME));
		geo.setProp(EWDPropriete.PROP_ETIQUETTE, new WDChaine("Maison"));
		geo.setProp(EWDPropriete.PROP_RUE, new WDChaine("3 rue des Lilas"));
		geo.setProp(EWDPropriete.PROP_VILLE, new WDChaine("Lyon"));
		geo.setProp(EWDPropriete.PROP_CODEPOSTAL, new WDChaine("69003"));
		geo.setProp(EWDPropriete.PROP_REGION, new WDChaine("Rhône"));
		geo.setProp(EWDPropriete.PROP_PAYS, new WDChaine("France"));
		WDContact contact = new WDContact();
		ContactPostalAddressStore adresses = new ContactPostalAddressStore(contact);

		// addElement receives the same contact the store was built on.
		adresses.addElement(geo, contact);

		// Back to a geo address: the class is loaded by a hidden name (postalColumnNames[9]), so the contact's
		// own address comes back.
		WDObjet adresse = adresses.get(0);
		// The element comes back as WDContactAdressePostale, not as Address.
		assertEquals(WDContactAdressePostale.class, adresse.getClass());
		for(EWDPropriete propriete : List.of(EWDPropriete.PROP_TYPE, EWDPropriete.PROP_ETIQUETTE, EWDPropriete.PROP_RUE,
				EWDPropriete.PROP_VILLE, EWDPropriete.PROP_CODEPOSTAL, EWDPropriete.PROP_REGION, EWDPropriete.PROP_PAYS))
		{
			// Each of the seven properties reads back as the same string as in the source address.
			assertEquals(geo.getProp(propriete).getString(), adresse.getProp(propriete).getString());
		}
	}

	@Test
	public void uneNoteSAjouteAuContact()
	{
		WDContact contact = new WDContact();
		ContactNoteDataSource notes = new ContactNoteDataSource(contact);

		notes.addElement(new WDChaine("Allergique aux noix"), contact);

		// The note reads back at index 0 with the same text.
		assertEquals("Allergique aux noix", notes.get(0).getString());
	}

	@Test
	public void uneColonneAbsenteDonneSaValeurParDefautEtSeJournalise()
	{
		// The cursor has only DATA1, so DATA2 is absent.
		MatrixCursor c = new MatrixCursor(new String[] {Data.DATA1});
		c.addRow(new Object[] {"1"});
		c.moveToFirst();
		// Clears earlier logs so that only the four reads below are counted.
		ShadowLog.clear();

		// For the absent column, each reader returns its default: 0, 0, false and an empty string.
		assertEquals("0|0|false|", CursorReader.readInt(c, Data.DATA2) + "|" + CursorReader.readLong(c, Data.DATA2) + "|"
				+ CursorReader.readBoolean(c, Data.DATA2) + "|" + CursorReader.readString(c, Data.DATA2));
		// Each of the four reads logs one error.
		assertEquals(4, ShadowLog.getLogs().stream().filter(log -> log.type == Log.ERROR).count());
	}
}
