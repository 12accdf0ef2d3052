/*
 * Window whose only control is the list field mWD_1, fed by the source named
 * FEN_Mon_congel_1$Requête; creerChamps builds that field's view and adds it to the container the
 * window supplies.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import android.content.Context;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fenêtre FEN_Mon_congel : sa table 1 montre les produits en stock de sa requête
 * FEN_Mon_congel_1$Requête.
 */
public class GWDFFEN_Mon_congel extends WDFenetre
{
	public final ListField mWD_1 = new ListField(this, "1", "FEN_Mon_congel_1$Requête");

	@Override
	protected void creerChamps(Context contexte, LinearLayout conteneur)
	{
		conteneur.addView(mWD_1.creerVue(contexte));
	}
}
