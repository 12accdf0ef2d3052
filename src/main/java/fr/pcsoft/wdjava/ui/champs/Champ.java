/*
 * Named field shown by an Android view and stored through the PersistentField contract. Its
 * persistence identity comes from the shown methods, QUID 0 and its window's checksum, so
 * ObjectStorage's QUID check compares 0 with 0 unless a subclass overrides it, and only the window
 * checksum decides whether saved values are read back.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ d'une fenêtre : il a un nom, un père (sa fenêtre ou le champ qui le contient) et se montre
 * par une vue Android. Sa valeur peut être mémorisée par le support de persistance.
 */
public abstract class Champ extends ChampBase implements PersistentField
{
	private final String m_sNom;

	public Champ(UIElement pere, String sNom)
	{
		super(pere);
		m_sNom = sNom;
	}

	@Override
	public String getNom()
	{
		return m_sNom;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	/**
	 * Le champ qui contient celui-ci, null s'il est directement dans sa fenêtre.
	 */
	public SuperChamp getSuperChamp()
	{
		// Only the direct father is checked; a field inside another kind of element gets null.
		return getPere() == null ? null : getPere().checkType(SuperChamp.class);
	}

	/**
	 * Identifiant unique que le code généré donne au champ ; aucun ici.
	 */
	@Override
	public long getQUID()
	{
		return 0;
	}

	/**
	 * Le champ est décrit avec sa fenêtre : il a la somme de contrôle de celle-ci.
	 */
	@Override
	public String getChecksum()
	{
		// Needs a containing window; getFenetreMere returns null for a field without a father.
		return getFenetreMere().getChecksum();
	}

	/**
	 * Crée la vue qui montre le champ.
	 */
	public abstract View creerVue(Context contexte);
}
