/*
 * Checks FEN_Mon_congel's table through its lazy list. lancerAvec stores products in one launch
 * and relaunches so the table loads them, and noms reads product names back from the list's rows.
 * Polling cycles run on the main looper, and the tests advance its clock through Robolectric. The
 * timing tests rely on each cycle reading 21 rows, with the next cycle 50 ms later.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.lazy.BaseLazyList;
import fr.pcsoft.wdjava.ui.lazy.PollingLazyList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FEN_Mon_congel's table reads its rows through its lazy list.
 */
@RunWith(RobolectricTestRunner.class)
public class TableLazyTest
{
	private final Appli m_appli = new Appli();

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	private static void ajouter(String sNom, String sPeremption, String sQuantite)
	{
		// Every product gets bar code 111, family Plats and purchase date 20261201; only the name,
		// expiry and quantity vary.
		WDHF_Manager.executerRequete("REQ_SansNom3", "111", sNom, "Plats", sPeremption, "20261201", sQuantite);
	}

	/** Starts the app with these products (name, expiry, quantity) in stock and returns FEN_Mon_congel's table. */
	private ListField lancerAvec(String... tabProduits) throws Exception
	{
		m_appli.lancer();
		// Expects the arguments in groups of three: name, expiry, quantity.
		for(int i = 0; i < tabProduits.length; i += 3)
		{
			ajouter(tabProduits[i], tabProduits[i + 1], tabProduits[i + 2]);
		}
		// Closing and relaunching makes the table load from rows already stored, not from a window
		// opened before they were added.
		m_appli.fermerTout();
		m_appli.lancer();
		return GWDPQuoi_dans_le_congelateur.ms_Project.getFEN_Mon_congel().mWD_1;
	}

	/** The product names of the rows that the table's lazy list holds. */
	private static List<String> noms(ListField table)
	{
		List<String> noms = new ArrayList<>();
		for(int i = 0; i < table.getItemCount(); i++)
		{
			// Column 2 of a row, after the ID and the bar code, holds the product name.
			noms.add((String) ((Object[]) table.getLazyList().getRow(i))[2]);
		}
		return noms;
	}

	@Test
	public void laTableMontreLeStockParSaListeLazyDansLOrdreDeLaRequete() throws Exception
	{
		ListField table = lancerAvec("Pizza", "20270301", "2", "Epinards", "20270115", "1", "Glace", "20261201", "0");

		// Glace has quantity 0 and is left out, and Epinards expires first, so it comes first.
		assertEquals(List.of("Epinards", "Pizza"), noms(table));
	}

	@Test
	public void unProduitAjouteEstDansLaTableRafraichie() throws Exception
	{
		ListField table = lancerAvec("Pizza", "20270301", "2");

		ajouter("Frites", "20270101", "1");
		// Frites expires on 20270101, before Pizza, so it is first after the refresh.
		table.listeAffiche(0);

		assertEquals(List.of("Frites", "Pizza"), noms(table));
	}

	@Test
	public void lireUneLigneAuDelaDeLaFinEstUneErreur() throws Exception
	{
		ListField table = lancerAvec("Pizza", "20270301", "2");

		// Only one row is loaded, so index 1 is past the end.
		assertThrows(WDException.class, () -> table.getLazyList().getRow(1));
	}

	@Test
	public void laScrutationVoitLesQuantitesA0SansRouvrirLaFenetre() throws Exception
	{
		ListField table = lancerAvec("Epinards", "20270115", "1", "Pizza", "20270301", "2", "Frites", "20270401", "3");

		// IDs 1 and 3 are Epinards and Frites. rebuild rereads the rows without reopening the
		// window, so only Pizza remains.
		WDHF_Manager.executerRequete("REQ_SansNom2", "0", "1");
		WDHF_Manager.executerRequete("REQ_SansNom2", "0", "3");
		table.getLazyList().rebuild();

		assertEquals(List.of("Pizza"), noms(table));
	}

	/** nNb products (name, expiry, quantity), the first one expiring first. */
	private static String[] produits(int nNb)
	{
		String[] tabProduits = new String[3 * nNb];
		for(int i = 0; i < nNb; i++)
		{
			tabProduits[3 * i] = "P" + (100 + i);
			// Spreads the expiries over days 1 to 28 of successive months. i=27 gives 20270128 and
			// i=28 gives 20270201, so expiry order, index order and name order all agree.
			tabProduits[3 * i + 1] = String.valueOf(20270101 + i / 28 * 100 + i % 28);
			tabProduits[3 * i + 2] = "1";
		}
		return tabProduits;
	}

	@Test
	public void laScrutationLitLesLignesSuivantesAuxCyclesSuivants() throws Exception
	{
		ListField table = lancerAvec(produits(25));
		// The first cycle loads 21 of the 25 rows.
		assertEquals(21, table.getItemCount());

		// One second on the looper runs the later cycles, which read the last four rows. The 25th
		// name is P124 because names follow expiry order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(25, table.getItemCount());
		assertEquals("P124", noms(table).get(24));
	}

	@Test
	public void unNouveauCycleRemplaceLeCycleEnCoursQuiSArrete() throws Exception
	{
		ListField table = lancerAvec(produits(100));
		// At 10 ms the next cycle has not run yet, so the list still holds 21 rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(21, table.getItemCount());
		table.getLazyList().rebuild();
		// After rebuild the list holds 42 rows.
		assertEquals(42, table.getItemCount());

		// The cycle that was running reads no more: the next rows come 50 ms after the new one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(45));
		assertEquals(42, table.getItemCount());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(100, table.getItemCount());
		// A zero next-task time shows nothing is left scheduled on the main looper once all 100
		// rows are read.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void libererLaListeQuUnThreadAttendLaisseFinirSonAttente() throws Exception
	{
		// A list of its own over the table, so that the table's list stays bound to its source.
		BaseLazyList liste = new PollingLazyList(lancerAvec(produits(100)));
		// rebuild starts polling on this separate list over the same table.
		liste.rebuild();
		AtomicReference<Throwable> erreur = new AtomicReference<>();
		Thread attente = new Thread(() -> {
			try
			{
				liste.drainPoller();
			}
			catch(Throwable e)
			{
				erreur.set(e);
			}
		});
		attente.start();
		// Waits until the worker blocks inside drainPoller, so release is called while the worker
		// is waiting.
		while(attente.getState() != Thread.State.WAITING)
		{
			Thread.sleep(5);
		}

		liste.release();
		while(attente.isAlive())
		{
			// Each pass lets the main looper run 50 ms so work posted by release can run, then
			// gives the thread 10 ms to end. The loop stops once drainPoller returns.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			attente.join(10);
		}

		// The worker stores anything drainPoller throws, and nothing may be stored.
		assertNull(erreur.get());
	}
}
