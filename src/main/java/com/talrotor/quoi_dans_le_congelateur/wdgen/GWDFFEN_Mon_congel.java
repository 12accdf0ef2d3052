package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fenêtre FEN_Mon_congel, enregistrée sous ce nom par le projet.
 */
public class GWDFFEN_Mon_congel extends WDFenetre
{
}
