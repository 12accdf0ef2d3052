/*
 * Lazy list of records for one owner. The first get or addElement runs query, turns each row into
 * an element with createElement, closes the cursor and keeps the list for later calls. Elements
 * added after that go only into this in-memory list.
 */
package fr.pcsoft.wdjava.core.poo.collection;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.cursor.CursorReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection des éléments d'un propriétaire de type P, lus d'un curseur : les lignes que rend query(P), lues
 * au premier accès, puis les éléments ajoutés.
 */
public abstract class DataRecordCollection<P, E extends DataRecord<P>> extends WDObjet
{
	private final P m_proprio;
	private List<E> m_elements = null;

	public DataRecordCollection(P proprio)
	{
		m_proprio = proprio;
	}

	public abstract Class<E> getElementClass();

	/**
	 * Identifiant du type de la collection.
	 */
	public abstract int getTypeId();

	/**
	 * Les lignes du propriétaire, ou <code>null</code> s'il n'en a pas.
	 */
	protected abstract Cursor query(P proprio);

	protected abstract E createElement(Cursor c);

	public abstract WDObjet createEmptyElement();

	private List<E> getElements()
	{
		// The list is filled only once, so rows added to the provider afterwards are not seen. A
		// null cursor leaves an empty list.
		if(m_elements == null)
		{
			m_elements = new ArrayList<E>();
			Cursor c = query(m_proprio);
			if(c != null)
			{
				// The cursor starts before its first row, so moveToNext reaches every row,
				// including the first.
				while(c.moveToNext())
				{
					m_elements.add(createElement(c));
				}
				CursorReader.closeCursor(c);
			}
		}
		return m_elements;
	}

	/**
	 * Ajoute un élément à la fin de la collection de son propriétaire.
	 */
	public void addElement(WDObjet element, WDObjet proprio)
	{
		// The cast throws ClassCastException when the element is not of the type given by
		// getElementClass.
		getElements().add(getElementClass().cast(element));
	}

	/**
	 * @return l'élément d'indice i (à partir de 0).
	 */
	public WDObjet get(int i)
	{
		// Valid indices run from 0 to size minus 1; any other index makes ArrayList throw
		// IndexOutOfBoundsException.
		return getElements().get(i);
	}
}
