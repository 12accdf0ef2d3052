/*
 * Abstract base for a list field that reads its rows from a table source on demand. It holds the
 * field, the source taken from the field and a ColumnInfo named after the field, and offers
 * helpers that map field rows to source rows and trim or append field rows; subclasses implement
 * fetching, caching and selection. After release the source and column are gone, and
 * isRefreshAllowed, canAccess and canWrite all return false.
 */
package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.storage.StorageType;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SearchContext;
import fr.pcsoft.wdjava.database.hf.TableInfo;
import fr.pcsoft.wdjava.ui.champs.ListField;

import java.util.Arrays;

/**
 * Base des listes lazy : le délégué d'un champ liste qui lit les lignes de sa source ({@link #tableInfo},
 * lue par la rubrique {@link #columnInfo}) et les range dans les lignes du champ. La ligne n du champ
 * montre la ligne n de la source.
 */
public abstract class BaseLazyList
{
	/**
	 * The field whose rows this list fills; release does not reset it.
	 */
	protected ListField control;
	protected TableInfo tableInfo;
	protected ColumnInfo columnInfo;
	/** Indicateur passé aux lectures de la source. */
	protected boolean listener = false;
	/** Nombre de lignes lues. */
	protected int fetchedCount = 0;

	public BaseLazyList(ListField ctrl)
	{
		control = ctrl;
		tableInfo = ctrl.getSource();
		// Named after the field; locate and setRecord both go through it.
		columnInfo = new ColumnInfo(ctrl.getNom());
	}

	protected abstract void onAttach();

	public abstract void onDetach();

	public abstract int findItem(SearchContext searchContext, String search, int nStart, int nWay);

	public abstract int refreshData(boolean bInputFocus, boolean bForce);

	public abstract void selectRow(int itm);

	public abstract void onRowUpdate(int itm, boolean bUpdated, boolean bDeleted);

	public abstract boolean handleObject(WDObjet value);

	public abstract Object getRow(int itm);

	public abstract void rebuild();

	public abstract void onRangeChanged(int itmF, int itmL);

	protected abstract void fillCache(boolean bInputFocus, boolean bForcer);

	public abstract StorageType getStorageType();

	public abstract void clearState();

	public abstract boolean isReady();

	public abstract void drainPoller();

	/**
	 * @return vrai tant que la liste est liée à sa source.
	 */
	protected boolean isRefreshAllowed()
	{
		// False after release, or when the field gave no source to the constructor.
		return tableInfo != null && columnInfo != null;
	}

	/**
	 * @return le curseur de la source.
	 */
	protected TableInfo getCursor()
	{
		return tableInfo;
	}

	/**
	 * @return la ligne de la source que montre la ligne idx du champ, -1 si la source n'a plus cette ligne.
	 */
	protected int getRowIndex(int idx)
	{
		// Compares the source row and the field row element by element with Arrays.equals: equal
		// contents keep idx, any difference gives -1.
		return Arrays.equals(tableInfo.getLigne(idx), (Object[]) control.getItemAt(idx)) ? idx : -1;
	}

	/**
	 * @return la ligne du champ qui montre la ligne courante de la source, -1 s'il n'en a pas.
	 */
	protected int locateRow(boolean bInputFocus)
	{
		// The source position is kept only when the field holds that many rows: with 10 rows,
		// position 12 gives -1.
		int itm = getCursor().locate(columnInfo);
		return itm < control.getItemCount() ? itm : -1;
	}

	/**
	 * Oublie la ligne lue : la prochaine lecture exécute à nouveau la source.
	 */
	protected void resetState()
	{
		columnInfo.setRecord(null);
	}

	/**
	 * Retire nNb lignes du champ, au début ou à la fin.
	 */
	protected void adjustRows(int nNb, boolean bDebut)
	{
		for(int i = 0; i < nNb; i++)
		{
			// Each pass removes either row 0 or the current last row, recomputed after every
			// removal.
			control.supprimerLigne(bDebut ? 0 : control.getItemCount() - 1);
		}
	}

	/**
	 * La ligne itm du champ montre désormais la ligne iSource de la source ; les suivantes sont retirées.
	 */
	protected void adjustRows(int itm, int iSource)
	{
		// Removes every row from itm on, then appends source row iSource so it lands at itm: with
		// 8 rows and itm 5, rows 5 to 7 go and the new row becomes row 5.
		adjustRows(control.getItemCount() - itm, false);
		control.ajouterLigne(tableInfo.getLigne(iSource));
	}

	/**
	 * @return la ligne où la liste se place quand elle est lue depuis le début.
	 */
	public int getDefaultRow()
	{
		return 0;
	}

	/**
	 * @return la position dans la source de la ligne courante, -1 sans ligne courante.
	 */
	protected int getCurrentRow()
	{
		// Same lookup as locateRow, but without the check against the field's row count.
		return getCursor().locate(columnInfo);
	}

	/**
	 * @return le nombre de lignes que le champ montre à la fois.
	 */
	protected int getPageSize()
	{
		// Asked of the field on every call, so it follows the field's current size.
		return control.getPageSize();
	}

	/**
	 * Aucune autre commande que celles des listes dérivées.
	 */
	public void applyCommand(String cmd)
	{
	}

	/**
	 * @return vrai tant que la liste est liée à sa source.
	 */
	public boolean canAccess(String itm) throws WDException
	{
		// itm plays no part; only the link to the source decides.
		return isRefreshAllowed();
	}

	/**
	 * @return vrai tant que la liste est liée à sa source.
	 */
	public boolean canWrite(String itm)
	{
		return isRefreshAllowed();
	}

	/**
	 * Délie la liste de sa source.
	 */
	public void release()
	{
		// control is kept; getRowIndex, locateRow and the other helpers that read tableInfo or
		// columnInfo need the list still linked.
		tableInfo = null;
		columnInfo = null;
	}
}
