/*
 * Checks the app's data queries after a fresh launch that inserts four stock rows through
 * REQ_SansNom3. Three of those rows share bar code 111, and one of them has quantity 0. lignes
 * runs a named query and collects one column from each row it reads. Tests also change data
 * through queries or read HF files by handle, and fermer destroys the activities afterwards.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.session.HFException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's data jobs, each through the registered queries of the project as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DonneesTest
{
	private final Appli m_appli = new Appli();

	@Before
	public void lancer() throws Exception
	{
		m_appli.lancer();
		// The values are, in order: bar code, name, family, expiry, purchase date and quantity.
		// The third row is a Pizza with quantity 0 and the earliest Pizza expiry.
		ajouter("111", "Pizza", "Plats", "20270301", "20261201", "2");
		ajouter("222", "Epinards", "Legumes", "20270115", "20261110", "1");
		ajouter("111", "Pizza", "Plats", "20270110", "20261205", "0");
		ajouter("111", "Pizza", "Plats", "20270201", "20261206", "3");
	}

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	private static void ajouter(String... tabValeurs)
	{
		// The cast makes the six strings the query's parameter array, one parameter per string.
		WDHF_Manager.executerRequete("REQ_SansNom3", (Object[]) tabValeurs);
	}

	/** The rows of a query, each as "column=value" for the columns asked. */
	static List<String> lignes(String sRequete, String sColonne, Object... tabParametres)
	{
		long lHandle = WDHF_Manager.executerRequete(sRequete, tabParametres);
		List<String> lignes = new ArrayList<>();
		// lire with true reads the first row and with false the next one. A null row ends the
		// loop, and getValeur reads the named column from the row just read.
		for(Object[] ligne = WDHF_Manager.lire(lHandle, true); ligne != null; ligne = WDHF_Manager.lire(lHandle, false))
		{
			lignes.add(WDHF_Manager.getValeur(lHandle, sColonne));
		}
		return lignes;
	}

	@Test
	public void lesProduitsEnStockSontListesParPeremptionParNomEtTous()
	{
		// Three rows come back, not four, because the quantity-0 Pizza (20270110) is left out. The
		// expiries are ascending.
		assertEquals(List.of("20270115", "20270201", "20270301"), lignes("FEN_Mon_congel_1$Requête", "date_peremption"));
		// Sorted by name, so Epinards comes before the two Pizza rows that are in stock.
		assertEquals(List.of("Epinards", "Pizza", "Pizza"), lignes("REQ_SansNom5", "nom_produit"));
		assertEquals(3, lignes("REQ_SansNom4", "IDproduitspresent").size());
	}

	@Test
	public void lesLignesDUnCodeBarreSeLisentDeLaPlusAncienne()
	{
		// Only the two in-stock 111 rows come back, oldest expiry first.
		assertEquals(List.of("20270201", "20270301"), lignes("REQ_SansNom1", "date_peremption", "111"));
		assertEquals(List.of("2", "3"), lignes("REQ_SansNom6", "quantitee", "111"));
		// REQ_SansNom7 keeps every 111 row, including quantity 0, in the order they were added: 2,
		// 0, 3.
		assertEquals(List.of("2", "0", "3"), lignes("REQ_SansNom7", "quantitee", "111"));
	}

	@Test
	public void uneQuantiteA0SortDuStock()
	{
		// The parameters are the new quantity and then the ID. ID 1 is the first Pizza added,
		// whose quantity was 2.
		WDHF_Manager.executerRequete("REQ_SansNom2", "0", "1");

		// One Pizza stays in stock, the one with quantity 3.
		assertEquals(List.of("Epinards", "Pizza"), lignes("REQ_SansNom5", "nom_produit"));
		assertEquals(List.of("0", "0", "3"), lignes("REQ_SansNom7", "quantitee", "111"));
	}

	@Test
	public void laListeDeCoursesSeRelit()
	{
		// Adds a shopping-list row from a bar code and a name.
		WDHF_Manager.executerRequete("REQ_SansNom8", "333", "Glace");

		long lFichier = WDHF_Manager.getFichier("listedecourse");
		// Read straight from the file handle: the first record holds exactly the two values, and
		// there is no second record.
		assertArrayEquals(new Object[] {"333", "Glace"}, WDHF_Manager.lire(lFichier, true));
		assertNull(WDHF_Manager.lire(lFichier, false));
	}

	@Test
	public void lesDonneesRestentApresUnNouveauLancement() throws Exception
	{
		// Destroying every activity and launching again reopens the files, and all four rows are
		// still counted, including the one with quantity 0.
		m_appli.fermerTout();
		m_appli.lancer();

		assertEquals(4, WDHF_Manager.getNbEnr(WDHF_Manager.getFichier("produitspresent")));
	}

	@Test
	public void sansCreationAutomatiqueUnFichierAbsentEstUneErreurHF() throws Exception
	{
		// getDir gives an empty directory, so the analysis finds no data file there.
		File vide = Appli.contexte().getDir("vide", 0);

		// With false, the open does not create missing files, and the error message carries HF
		// code 70018.
		WDException erreur = assertThrows(WDException.class, () -> WDHF_Manager.ouvrirAnalyse("quoi_dans_le_congelateur", vide, false));
		assertTrue(erreur.getMessage().contains("(70018)"));
	}

	@Test
	public void uneRequeteInconnueEstUneErreurHF()
	{
		WDException erreur = assertThrows(WDException.class, () -> WDHF_Manager.executerRequete("REQ_Inconnue"));
		// The HF failure becomes the cause of the WDException, and the message names the query.
		assertTrue(erreur.getCause() instanceof HFException);
		assertTrue(erreur.getMessage().contains("REQ_Inconnue"));
	}
}
