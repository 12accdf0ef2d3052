/*
 * Base of fields that adds a father lookup and the field's main view.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Base des champs : un élément de fenêtre montré par sa vue principale.
 */
public abstract class ChampBase extends UIElement
{
	protected ChampBase(UIElement pere)
	{
		super(pere);
	}

	/**
	 * Le premier des pères du champ qui est de ce type, sinon null.
	 */
	public <T> T getChampParent(Class<T> classe)
	{
		// Starts at the father, so unlike getObjOrParentOfType the field itself never matches.
		return getPere() == null ? null : getPere().getObjOrParentOfType(classe);
	}

	/**
	 * La vue principale du champ, null tant qu'elle n'est pas créée.
	 */
	public abstract View getCompPrincipal();
}
