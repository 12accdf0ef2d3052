/*
 * Record collection used as a data source, with its rows coming from queryCursor. query is final
 * and only delegates, so subclasses supply the cursor through queryCursor alone. createParcours
 * wraps this source in a DataSourceParcours for FOR EACH loops.
 */
package fr.pcsoft.wdjava.core.poo.source;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.source.DataSourceParcours;
import fr.pcsoft.wdjava.core.poo.collection.DataRecord;
import fr.pcsoft.wdjava.core.poo.collection.DataRecordCollection;

/**
 * Source de données lue d'un curseur : une collection dont les lignes viennent de queryCursor(P), et qui se
 * parcourt (POUR TOUT).
 */
public abstract class CursorDataSource<P, E extends DataRecord<P>> extends DataRecordCollection<P, E>
{
	public CursorDataSource(P proprio)
	{
		super(proprio);
	}

	protected abstract Cursor queryCursor(P proprio);

	/**
	 * Final, so the parent's lazy loading always reaches the rows through queryCursor.
	 */
	@Override
	protected final Cursor query(P proprio)
	{
		return queryCursor(proprio);
	}

	public IWDParcours createParcours(WDObjet variable, WDObjet variable2, WDObjet variable3, WDObjet variable4, boolean bOption, boolean bOption2)
	{
		// Builds a new parcours object on each call, tied to this same collection.
		return new DataSourceParcours(this, variable, variable2, variable3, bOption, bOption2);
	}
}
