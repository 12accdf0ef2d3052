/*
 * Window with one list field, mWD_listedecourse, whose field name and source are both
 * listedecourse; creerChamps turns the field into a view and appends it to the given container.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import android.content.Context;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fenêtre FEN_liste_de_course : sa table montre le fichier de la liste de courses.
 */
public class GWDFFEN_liste_de_course extends WDFenetre
{
	public final ListField mWD_listedecourse = new ListField(this, "listedecourse", "listedecourse");

	@Override
	protected void creerChamps(Context contexte, LinearLayout conteneur)
	{
		conteneur.addView(mWD_listedecourse.creerVue(contexte));
	}
}
