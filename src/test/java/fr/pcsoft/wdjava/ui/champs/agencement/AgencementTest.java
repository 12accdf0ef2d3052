/*
 * Checks which layout a window picks when it is opened on a 320 × 480 dp portrait screen. Options
 * are added to the window's AgencementManager before the project opens it, and the choice is read
 * after m_appli.suivante. onAgencementChanged records each index chosen, so a single entry means
 * the layout was chosen once.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.talrotor.quoi_dans_le_congelateur.wdgen.GWDPQuoi_dans_le_congelateur;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.thread.DansAppliLancee;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AgencementTest extends DansAppliLancee
{
	@Test
	@Config(qualifiers = "w320dp-h480dp-port-mdpi")
	public void surUnEcranPortraitLaFenetrePrendSonAgencementPortrait() throws Exception
	{
		List<Integer> choix = new ArrayList<>();
		WDFenetre fenetre = new WDFenetre()
		{
			@Override
			public void onAgencementChanged(AgencementOption precedent, AgencementOption agencement, int nIndice)
			{
				choix.add(nIndice);
			}
		};
		// The two options differ only in the order of 480 and 320. The test expects the second,
		// index 1.
		fenetre.getAgencementManager().addOption(0, 480, 320, 0, 0, 160, AgencementOption.ORIENT_PORTRAIT);
		fenetre.getAgencementManager().addOption(0, 320, 480, 0, 0, 160, AgencementOption.ORIENT_PORTRAIT);
		GWDPQuoi_dans_le_congelateur.ms_Project.ajouterFenetre("FEN_Agencements", fenetre);

		GWDPQuoi_dans_le_congelateur.ms_Project.ouvrirFenetre("FEN_Agencements");
		m_appli.suivante();

		assertEquals(List.of(1), choix);
		assertEquals(1, fenetre.getIndexAgencement());
		// Index 5 is past the two options, so setSelection throws WDException.
		assertThrows(WDException.class, () -> fenetre.getAgencementManager().setSelection(5));
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-port-mdpi")
	public void surUnEcranPortraitUnAgencementPaysagePlusGrandNEstPasPris() throws Exception
	{
		WDFenetre fenetre = new WDFenetre();
		// The landscape option comes first. On this portrait screen the smaller portrait option,
		// index 1, is still expected.
		fenetre.getAgencementManager().addOption(0, 300, 200, 0, 0, 160, AgencementOption.ORIENT_LANDSCAPE);
		fenetre.getAgencementManager().addOption(0, 100, 150, 0, 0, 160, AgencementOption.ORIENT_PORTRAIT);
		GWDPQuoi_dans_le_congelateur.ms_Project.ajouterFenetre("FEN_Paysage", fenetre);

		GWDPQuoi_dans_le_congelateur.ms_Project.ouvrirFenetre("FEN_Paysage");
		m_appli.suivante();

		assertEquals(1, fenetre.getIndexAgencement());
	}
}
