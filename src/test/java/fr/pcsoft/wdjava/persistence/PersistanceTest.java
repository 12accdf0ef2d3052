/*
 * Robolectric tests of StorageManager with the app running. setMode picks the storage kind for the
 * whole process, getStorage returns the current storage, and flushAll writes buffered values out.
 * The @After hook sets mode 0 back before closing the app, because the mode outlives the test.
 * Stored window data is tied to the window's checksum, which the fenetre helper overrides so one
 * window can present different checksums.
 */
package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;
import com.talrotor.quoi_dans_le_congelateur.wdgen.GWDFFEN_Mon_congel;
import com.talrotor.quoi_dans_le_congelateur.wdgen.GWDPQuoi_dans_le_congelateur;

import fr.pcsoft.wdjava.core.types.WDEntier;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The storage jobs, each through StorageManager in the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistanceTest
{
	private final Appli m_appli = new Appli();
	/**
	 * The project singleton holds the real window whose field is written first.
	 */
	private final GWDPQuoi_dans_le_congelateur m_projet = GWDPQuoi_dans_le_congelateur.ms_Project;

	@Before
	public void lancer() throws Exception
	{
		m_appli.lancer();
	}

	@After
	public void fermer()
	{
		StorageManager.setMode(0, null);
		m_appli.fermerTout();
	}

	/** The same window in a new build of the app, whose description has this checksum. */
	private static GWDFFEN_Mon_congel fenetre(String sChecksum)
	{
		// The anonymous subclass changes only getChecksum, and the name is set so the same storage
		// node is used as for the real window.
		GWDFFEN_Mon_congel fenetre = new GWDFFEN_Mon_congel()
		{
			@Override
			public String getChecksum()
			{
				return sChecksum;
			}
		};
		fenetre.setNom("FEN_Mon_congel");
		return fenetre;
	}

	/** The default file of modes 1 and 3: both extensions (StorageManager.strings[1], [2]) are hidden. */
	private static File fichierParDefaut()
	{
		return new File(Appli.contexte().getFilesDir(), "Quoi dans le congelateur");
	}

	@Test
	public void laValeurDUnChampSeRelitApresUnRedemarrageTantQueSaFenetreNeChangePas()
	{
		// Mode 1 buffers its writes, so flushAll is needed before the restart for the value to
		// reach the file.
		StorageManager.setMode(1, null);
		StorageManager.getStorage().writeValue(m_projet.mWD_FEN_Mon_congel.mWD_1, "42");
		StorageManager.flushAll();

		// Calling setMode again acts as the restart, and the storage then reads back what was
		// flushed.
		StorageManager.setMode(1, null);

		assertEquals("42", StorageManager.getStorage().readValue(fenetre("").mWD_1));
		// A window with a different checksum gets null, because its stored values are ignored.
		assertNull(StorageManager.getStorage().readValue(fenetre("2").mWD_1));
	}

	@Test
	public void uneCleNommeeSeRelitPuisSeSupprime()
	{
		StorageManager.getStorage().writeString("Derniere recherche", "Pizza\nGlace");

		// The key was written in the default mode 0 before this reset, and its value outlives the
		// reset.
		StorageManager.setMode(0, null);
		Storage storage = StorageManager.getStorage();

		assertEquals("Pizza\nGlace", storage.readString("Derniere recherche"));
		assertTrue(storage.deleteKey("Derniere recherche"));
		assertNull(storage.readString("Derniere recherche"));
		// A second delete finds no key and returns false.
		assertFalse(storage.deleteKey("Derniere recherche"));
	}

	@Test
	public void leModeChoisitLeSupportEtUnModeInconnuEstSignale()
	{
		assertEquals(0, StorageManager.getStorage().getStorageType());
		StorageManager.setMode(3, null);
		assertEquals(3, StorageManager.getStorage().getStorageType());
		StorageManager.setMode(2, null);
		assertEquals(2, StorageManager.getStorage().getStorageType());
		StorageManager.setMode(1, null);
		Storage storage = StorageManager.getStorage();
		assertEquals(1, storage.getStorageType());

		storage.writeString("Derniere recherche", "Pizza");
		// Writes stay in memory until flushAll creates the file.
		assertFalse(fichierParDefaut().exists());
		StorageManager.flushAll();
		assertTrue(fichierParDefaut().exists());

		// An unknown mode keeps the current storage and logs an error under the tag "WD".
		StorageManager.setMode(7, null);

		assertSame(storage, StorageManager.getStorage());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("WD").get(0).type);
	}

	/**
	 * The keys of a node (FileStorage.CONST[0..18]) are hidden, so all are "": every value of a
	 * node lands on one key, the last written, and each read gives that one back.
	 */
	@Test
	public void laDispositionDUneFenetreSeRelitDuFichier()
	{
		StorageManager.setMode(3, null);
		Storage storage = StorageManager.getStorage();
		// The node name comes from the window's name, so windows with different checksums share
		// one node.
		String sNoeud = storage.buildNodeName(fenetre("7"));

		storage.writeFields(sNoeud, "120;80", "2;3", "1", "7");
		assertNotNull(storage.readWindowState(fenetre("7")));
		// Checksum 8 does not match the 7 stored with the fields, so no state is returned.
		assertNull(storage.readWindowState(fenetre("8")));

		storage.writeDetails(sNoeud, "", "1", "9", "", "2", "5", "7", true);
		WDEntier[] positions = storage.readPositions(fenetre("7"));
		assertEquals(5, positions[4].getInt());

		storage.writeFlags(sNoeud, "", true, false, true, true);
		// readSettings returns the flags as WDEntier values, and a true flag reads back as 1.
		assertEquals(1, storage.readSettings()[7].getInt());
	}

	@Test
	public void supprimerLeFichierEffaceCeQuiEtaitGarde()
	{
		Storage storage = StorageManager.getStorage();
		storage.writeString("Derniere recherche", "Pizza");

		// Deleting the file also drops the values held for it, so the next read gives null.
		assertTrue(storage.deleteFile());
		assertNull(storage.readString("Derniere recherche"));

		StorageManager.setMode(3, null);
		// After a write in mode 3, deleteFile returns true and the default file no longer exists.
		StorageManager.getStorage().writeFields("noeud", "", "", "", "7");
		assertTrue(StorageManager.getStorage().deleteFile());
		assertFalse(fichierParDefaut().exists());
	}
}
