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
}
