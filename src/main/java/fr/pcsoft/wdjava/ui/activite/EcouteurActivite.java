package fr.pcsoft.wdjava.ui.activite;

/**
 * Écouteur de l'activité qui montre une fenêtre ({@link fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#ajouterEcouteurActivite}).
 */
public interface EcouteurActivite
{
	/**
	 * Appelée quand l'activité se termine.
	 */
	public void onFinActivite();
}
