/*
 * Launches the app and prints the opened window's name and title. It then walks the window's
 * container view tree, printing each table row, text and group, indenting two more spaces at each
 * level.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test of the suite; it asserts nothing): starts the app from
 * the manifest's launcher under Robolectric and prints the opened window and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		ActiviteFenetre activite = (ActiviteFenetre) new Appli().lancer();
		System.out.println("Fenêtre ouverte : " + activite.getFenetre().getNom() + " (" + activite.getTitle() + ")");
		afficher(activite.getFenetre().getCompConteneur(), "  ");
	}

	private static void afficher(View vue, String sRetrait)
	{
		// This test comes before TextView and ViewGroup because a TableRow is itself a ViewGroup.
		// A row is printed as one line of its cells joined by " | " instead of being walked.
		if(vue instanceof TableRow)
		{
			System.out.println(sRetrait + String.join(" | ", FenetresTest.lignes(vue)));
		}
		else if(vue instanceof TextView)
		{
			System.out.println(sRetrait + ((TextView) vue).getText());
		}
		else if(vue instanceof ViewGroup)
		{
			ViewGroup groupe = (ViewGroup) vue;
			// A group prints its class name and child count, then each child one level deeper.
			// Views that match none of the three cases print nothing.
			System.out.println(sRetrait + groupe.getClass().getSimpleName() + " (" + groupe.getChildCount() + ")");
			for(int i = 0; i < groupe.getChildCount(); i++)
			{
				afficher(groupe.getChildAt(i), sRetrait + "  ");
			}
		}
	}
}
