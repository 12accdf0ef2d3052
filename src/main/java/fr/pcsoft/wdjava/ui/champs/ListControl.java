package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ liste dont le contenu vient d'une source de données.
 */
public interface ListControl
{
	/**
	 * Relit la source et réaffiche les lignes.
	 */
	public void listeAffiche(int nOption);

	/**
	 * @return la position verticale de la ligne nLigne.
	 */
	public int getPosition(int nLigne);
}
