/*
 * Screen metrics of the reference platform, reported by a project subclass through
 * WDProjet.getInfoPlateforme.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Propriétés de la plateforme de référence du projet.
 */
public enum EWDInfoPlateforme
{
	DPI_ECRAN,
	LARGEUR_ECRAN,
	HAUTEUR_ECRAN,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_ACTION_BAR,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_BARRE_SYSTEME
}
