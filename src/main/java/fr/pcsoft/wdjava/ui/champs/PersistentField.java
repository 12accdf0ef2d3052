/*
 * Contract for a field whose value is stored: it names the persistence node and support type, and
 * exposes the identifier and checksum that gate reading that value back.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ dont la valeur est mémorisée : le support de persistance la range sous le noeud du champ,
 * avec son identifiant et sa somme de contrôle, et ne la rend qu'à un champ qui a les mêmes.
 */
public interface PersistentField
{
	public String getNomNoeudPersistance();

	public int getTypeSupportPersistance();

	public void setNomNoeudPersistance(String sNomNoeud, int nTypeSupport);

	public long getQUID();

	public String getChecksum();
}
