/*
 * Checks what happens at launch. The manifest's launcher opens FEN_Mon_congel and creates the
 * produitspresent data and index files, and a window that was never opened is refused by its
 * getter.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LancementTest
{
	private final Appli m_appli = new Appli();

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	@Test
	public void leLanceurOuvreFEN_Mon_congelAvecSesFichiers() throws Exception
	{
		ActiviteFenetre activite = (ActiviteFenetre) m_appli.lancer();

		GWDPQuoi_dans_le_congelateur projet = GWDPQuoi_dans_le_congelateur.ms_Project;
		assertEquals("FEN_Mon_congel", activite.getFenetre().getNom());
		assertEquals(projet.mWD_FEN_Mon_congel, projet.getFEN_Mon_congel());
		// getDatabasePath resolves inside the app's databases directory, and both the .fic and
		// .ndx files must exist right after launch.
		assertTrue(Appli.contexte().getDatabasePath("produitspresent.fic").isFile());
		assertTrue(Appli.contexte().getDatabasePath("produitspresent.ndx").isFile());
	}

	@Test
	public void uneFenetreFermeeEstRefusee() throws Exception
	{
		m_appli.lancer();

		// FEN_Login was not opened in this launch, so its getter throws with the window name in
		// the message.
		WDException erreur = assertThrows(WDException.class, () -> GWDPQuoi_dans_le_congelateur.ms_Project.getFEN_Login());
		assertTrue(erreur.getMessage().contains("FEN_Login"));
	}
}
