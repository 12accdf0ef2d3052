/*
 * A key field: an HFField with the same name, type and position.
 */
package fr.pcsoft.wdjava.database.hf.session;

/**
 * Index d'un fichier : une rubrique clé.
 */
public class HFIndex extends HFField
{
	public HFIndex(String sNom, int nType, int nIndex)
	{
		super(sNom, nType, nIndex);
	}
}
