package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Champ table : ses colonnes et ses lignes viennent d'une requête enregistrée ou d'un fichier de
 * données, lues à la création de sa vue et à chaque listeAffiche.
 */
public class ListField extends Champ implements ListControl
{
	/** Gabarit de l'entête des colonnes d'une table. */
	private static final String GABARIT_ENTETE = "_TABLE_COLPICT.PNG";

	private final String m_sSource;
	private TableLayout m_table = null;

	/**
	 * @param sSource le nom logique d'une requête enregistrée, sinon le nom d'un fichier de données.
	 */
	public ListField(UIElement pere, String sNom, String sSource)
	{
		super(pere, sNom);
		m_sSource = sSource;
	}

	@Override
	public View creerVue(Context contexte)
	{
		m_table = new TableLayout(contexte);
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

	@Override
	public void listeAffiche(int nOption)
	{
		boolean bRequete = WDProjet.getInstance().getRequete(m_sSource) != null;
		long lHandle = bRequete ? WDHF_Manager.executerRequete(m_sSource) : WDHF_Manager.getFichier(m_sSource);
		m_table.removeAllViews();
		TableRow entete = ajouterLigne(WDHF_Manager.getRubriques(lHandle));
		entete.setBackgroundResource(WDProjet.getInstance().getIdFichierAssocie(GABARIT_ENTETE));
		for(Object[] ligne = WDHF_Manager.lire(lHandle, true); ligne != null; ligne = WDHF_Manager.lire(lHandle, false))
		{
			ajouterLigne(ligne);
		}
	}

	private TableRow ajouterLigne(Object[] tabValeurs)
	{
		TableRow ligne = new TableRow(m_table.getContext());
		for(Object valeur : tabValeurs)
		{
			TextView cellule = new TextView(m_table.getContext());
			cellule.setText(String.valueOf(valeur));
			cellule.setPadding(8, 4, 8, 4);
			ligne.addView(cellule);
		}
		m_table.addView(ligne);
		return ligne;
	}
}
