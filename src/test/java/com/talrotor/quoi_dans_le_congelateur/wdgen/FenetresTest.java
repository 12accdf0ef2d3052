/*
 * Checks windows by launching the app, sometimes after seeding two products in an earlier launch.
 * Tests read a window's table by flattening its view tree with lignes, or compare the project's
 * window fields with its getters to see which windows are open. Demarrage also uses the static
 * lignes. fermer destroys every activity the shared Appli started.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.talrotor.quoi_dans_le_congelateur.R;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FenetresTest
{
	private final Appli m_appli = new Appli();
	/**
	 * The project singleton. Its window fields are compared with its getters to tell which windows
	 * are open.
	 */
	private final GWDPQuoi_dans_le_congelateur m_projet = GWDPQuoi_dans_le_congelateur.ms_Project;

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	/** The rows that a window's table shows, each as its cells joined by "|". */
	static List<String> lignes(View vue)
	{
		List<String> lignes = new ArrayList<>();
		// A TableRow ends the descent. Its children are cast to TextView, so any cell that is not
		// a TextView makes the cast fail.
		if(vue instanceof TableRow)
		{
			List<String> cellules = new ArrayList<>();
			for(int i = 0; i < ((TableRow) vue).getChildCount(); i++)
			{
				cellules.add(((TextView) ((TableRow) vue).getChildAt(i)).getText().toString());
			}
			lignes.add(String.join("|", cellules));
		}
		else if(vue instanceof ViewGroup)
		{
			// Other groups are walked depth-first, so rows come back in view order. Leaf views
			// that are not rows add nothing.
			for(int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
			{
				lignes.addAll(lignes(((ViewGroup) vue).getChildAt(i)));
			}
		}
		return lignes;
	}

	private void ajouterProduits() throws Exception
	{
		// Seeds the products in one launch and then closes it, so the next lancer builds
		// FEN_Mon_congel from rows already stored.
		m_appli.lancer();
		WDHF_Manager.executerRequete("REQ_SansNom3", "111", "Pizza", "Plats", "20270301", "20261201", "2");
		WDHF_Manager.executerRequete("REQ_SansNom3", "222", "Epinards", "Legumes", "20270115", "20261110", "1");
		m_appli.fermerTout();
	}

	@Test
	public void laTableDeFEN_Mon_congelMontreLeStock() throws Exception
	{
		ajouterProduits();

		ActiviteFenetre activite = (ActiviteFenetre) m_appli.lancer();

		// The header row comes first, then rows by expiry. Epinards (20270115, ID 2) comes before
		// Pizza (20270301, ID 1) even though it was added second.
		assertEquals(List.of(
			"IDproduitspresent|code_barre|nom_produit|familel_produit|date_peremption|date_achat|quantitee",
			"2|222|Epinards|Legumes|20270115|20261110|1",
			"1|111|Pizza|Plats|20270301|20261201|2"), lignes(activite.getFenetre().getCompConteneur()));
		// The header row sits three first-child steps below the container, so a layout change
		// there breaks these casts.
		TableRow entete = (TableRow) ((ViewGroup) ((ViewGroup) ((ViewGroup) activite.getFenetre().getCompConteneur()).getChildAt(0)).getChildAt(0)).getChildAt(0);
		// Robolectric's shadow records which drawable resource the background was built from.
		assertEquals(R.drawable.material_design_green_table_colpict_17, shadowOf(entete.getBackground()).getCreatedFromResId());
	}

	@Test
	public void unProduitA0DisparaitDeLaTableRafraichie() throws Exception
	{
		ajouterProduits();
		ActiviteFenetre activite = (ActiviteFenetre) m_appli.lancer();

		// Sets quantity 0 on ID 2, the Epinards row, then listeAffiche(0) redisplays the table.
		WDHF_Manager.executerRequete("REQ_SansNom2", "0", "2");
		m_projet.getFEN_Mon_congel().mWD_1.listeAffiche(0);

		List<String> lignes = lignes(activite.getFenetre().getCompConteneur());
		// Two lines remain: the header and the Pizza row.
		assertEquals(2, lignes.size());
		assertTrue(lignes.get(1).contains("Pizza"));
	}

	@Test
	public void FEN_liste_de_courseMontreLaListeDeCourses() throws Exception
	{
		m_appli.lancer();
		WDHF_Manager.executerRequete("REQ_SansNom8", "333", "Glace");

		// ouvrirFenetre only starts the activity, and suivante builds it from the started intent
		// so its views can be read.
		m_projet.ouvrirFenetre("FEN_liste_de_course");
		ActiviteFenetre activite = (ActiviteFenetre) m_appli.suivante();

		// Once the window is open, its getter returns the same object as its field.
		assertEquals(m_projet.mWD_FEN_liste_de_course, m_projet.getFEN_liste_de_course());
		assertEquals(List.of("code_barre|nom_produit", "333|Glace"), lignes(activite.getFenetre().getCompConteneur()));
	}

	@Test
	public void uneFenetreInconnueNeSOuvrePas() throws Exception
	{
		m_appli.lancer();

		// An unknown window name throws, and the message names the window.
		WDException erreur = assertThrows(WDException.class, () -> m_projet.ouvrirFenetre("FEN_Inconnue"));
		assertTrue(erreur.getMessage().contains("FEN_Inconnue"));
	}

	@Test
	public void FEN_LoginSeFermeSurFEN_Mon_congel() throws Exception
	{
		m_appli.lancer();
		m_projet.ouvrirFenetre("FEN_Login");
		ActiviteFenetre login = (ActiviteFenetre) m_appli.suivante();
		assertEquals(m_projet.mWD_FEN_Login, m_projet.getFEN_Login());

		m_projet.getFEN_Login().fermer();
		// fermer makes the activity finish, and terminerFinies then destroys it. After that,
		// FEN_Login reports closed and FEN_Mon_congel's getter still returns its field.
		m_appli.terminerFinies();

		assertTrue(login.isFinishing());
		assertFalse(m_projet.mWD_FEN_Login.isOuverte());
		assertEquals(m_projet.mWD_FEN_Mon_congel, m_projet.getFEN_Mon_congel());
	}
}
