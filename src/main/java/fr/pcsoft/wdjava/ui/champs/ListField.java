/*
 * Table field whose rows come from a query or data file through a polling lazy list. creerVue
 * builds a TableLayout whose child 0 is the header row, wraps it in a ScrollView and loads the
 * list. Data row i is then child i + 1, which is why supprimerLigne and getPosition offset indexes
 * differently. m_lignes holds each row's values in the same order as the view rows. Every method
 * that uses m_table needs creerVue to have run first.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.TableInfo;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.lazy.BaseLazyList;
import fr.pcsoft.wdjava.ui.lazy.PollingLazyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ table : ses colonnes et ses lignes viennent d'une requête enregistrée ou d'un fichier de
 * données. Sa liste lazy lit ses lignes à la création de sa vue et à chaque listeAffiche.
 */
public class ListField extends NestedField implements ListControl
{
	/** Gabarit de l'entête des colonnes d'une table. */
	private static final String GABARIT_ENTETE = "_TABLE_COLPICT.PNG";

	private final TableInfo m_source;
	private final PollingLazyList m_liste;
	/**
	 * Values of each data row, index i matching table child i + 1.
	 */
	private final List<Object[]> m_lignes = new ArrayList<Object[]>();
	private TableLayout m_table = null;

	/**
	 * @param sSource le nom logique d'une requête enregistrée, sinon le nom d'un fichier de données.
	 */
	public ListField(UIElement pere, String sNom, String sSource)
	{
		super(pere, sNom);
		m_source = new TableInfo(sSource);
		m_liste = new PollingLazyList(this);
	}

	public TableInfo getSource()
	{
		return m_source;
	}

	public BaseLazyList getLazyList()
	{
		return m_liste;
	}

	@Override
	public View creerVue(Context contexte)
	{
		m_table = new TableLayout(contexte);
		// The empty header row is added first so it stays at child 0.
		m_table.addView(new TableRow(contexte));
		// A new view starts without rows, so values kept from an earlier view are dropped.
		m_lignes.clear();
		listeAffiche(0);
		ScrollView defilement = new ScrollView(contexte);
		defilement.addView(m_table);
		return defilement;
	}

	@Override
	public View getCompPrincipal()
	{
		return m_table;
	}

	/**
	 * La liste lazy relit la source depuis sa première ligne ; l'entête montre les rubriques de la source.
	 */
	@Override
	public void listeAffiche(int nOption)
	{
		// The lazy list is sent back to its default row before the header is rebuilt.
		m_liste.selectRow(m_liste.getDefaultRow());
		TableRow entete = (TableRow) m_table.getChildAt(0);
		entete.removeAllViews();
		// The header shows one cell per item from WDHF_Manager.getRubriques for the source handle.
		remplir(entete, WDHF_Manager.getRubriques(m_source.getHandle()));
		entete.setBackgroundResource(WDProjet.getInstance().getIdFichierAssocie(GABARIT_ENTETE));
	}

	/**
	 * @return la position verticale de la ligne nLigne de la table (l'entête est la ligne 0), -1 sans cette ligne.
	 */
	@Override
	public int getPosition(int nLigne)
	{
		// The index is a direct child index: 0 is the header, so data row 0 is nLigne 1.
		View ligne = m_table.getChildAt(nLigne);
		return ligne == null ? -1 : ligne.getTop();
	}

	public int getItemCount()
	{
		return m_lignes.size();
	}

	public Object getItemAt(int itm)
	{
		return m_lignes.get(itm);
	}

	/**
	 * Ajoute une ligne à la fin de la table.
	 */
	public void ajouterLigne(Object[] tabValeurs)
	{
		m_lignes.add(tabValeurs);
		TableRow ligne = new TableRow(m_table.getContext());
		remplir(ligne, tabValeurs);
		m_table.addView(ligne);
	}

	public void supprimerLigne(int itm)
	{
		m_lignes.remove(itm);
		// Offset by one for the header: removing item 0 removes table child 1.
		m_table.removeViewAt(itm + 1);
	}

	/**
	 * @return le nombre de lignes que la table montre à la fois, 0 tant qu'elle n'est pas mesurée.
	 */
	public int getPageSize()
	{
		int nHauteurLigne = m_table.getChildAt(0).getHeight();
		// The header height stands for every row's height, and the ScrollView is the visible area:
		// 600 px / 40 px gives 15 rows. A height of 0 before layout returns 0 instead of dividing
		// by zero.
		return nHauteurLigne == 0 ? 0 : ((View) m_table.getParent()).getHeight() / nHauteurLigne;
	}

	/**
	 * Les lignes sont redessinées.
	 */
	public void invalidateDrawCache()
	{
		m_table.invalidate();
	}

	/**
	 * Aucun traitement ne suit un changement de valeur d'une table de ce projet.
	 */
	public void onValueChanged()
	{
	}

	private void remplir(TableRow ligne, Object[] tabValeurs)
	{
		for(Object valeur : tabValeurs)
		{
			TextView cellule = new TextView(ligne.getContext());
			// String.valueOf shows a null value as the text "null".
			cellule.setText(String.valueOf(valeur));
			// Padding is in pixels, so it does not scale with screen density.
			cellule.setPadding(8, 4, 8, 4);
			ligne.addView(cellule);
		}
	}
}
