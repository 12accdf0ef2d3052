package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fenêtre FEN_liste_de_course, enregistrée sous ce nom par le projet.
 */
public class GWDFFEN_liste_de_course extends WDFenetre
{
}
