/*
 * Edit field backed by an EditText that filters typing through its mask. The three TextWatcher
 * callbacks run in order for each edit: the selection is recorded before the change, the position
 * and lengths of the change during it, and the new text is built after it. A free-input mask turns
 * the typed text into the piece to insert into the text shown before the edit. Any other mask
 * returns the whole new text. afficher then writes the result back under a guard flag so this
 * write does not trigger a second pass.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.date.FormattedField;

/**
 * Champ de saisie montré par un EditText. Le texte tapé passe par son masque (FormattedField) :
 * un masque de saisie libre rend le texte à insérer, un masque de date le texte entier.
 */
public class ChampTexte extends Champ implements TextWatcher
{
	private EditText m_edit = null;
	private FormattedField m_masque = null;
	/**
	 * Text shown before the current edit; free-input results are spliced into it, not into the
	 * Editable.
	 */
	private String m_sTexteAffiche = "";
	private String m_sValeurInterne = "";
	private int m_nDebutSelection = 0;
	private int m_nFinSelection = 0;
	private int m_nDebutModif = 0;
	private int m_nLongueurRemplacee = 0;
	private int m_nLongueurInseree = 0;
	/**
	 * True only during setText in afficher, so afterTextChanged ignores the change it causes.
	 */
	private boolean m_bMiseAJour = false;

	public ChampTexte(UIElement pere, String sNom)
	{
		super(pere, sNom);
	}

	@Override
	public View creerVue(Context contexte)
	{
		m_edit = new EditText(contexte);
		// Shows any text set earlier with the cursor at its end, before the listener is attached.
		afficher(m_sTexteAffiche, m_sTexteAffiche.length(), m_sTexteAffiche.length());
		m_edit.addTextChangedListener(this);
		return m_edit;
	}

	@Override
	public View getCompPrincipal()
	{
		return m_edit;
	}

	public void setMasque(FormattedField masque)
	{
		m_masque = masque;
	}

	public FormattedField getMasque()
	{
		return m_masque;
	}

	/**
	 * Le texte montré avant la saisie en cours.
	 */
	public String getTexteAffiche()
	{
		return m_sTexteAffiche;
	}

	public int getDebutSelection()
	{
		return m_nDebutSelection;
	}

	public int getFinSelection()
	{
		return m_nFinSelection;
	}

	public void modifValeurInterne(String sValeur)
	{
		m_sValeurInterne = sValeur;
	}

	protected String getValeurInterne()
	{
		return m_sValeurInterne;
	}

	/**
	 * Montre le texte et sélectionne de nDebut à nFin (ramenés dans le texte).
	 */
	protected void afficher(String sTexte, int nDebut, int nFin)
	{
		m_sTexteAffiche = sTexte;
		if(m_edit != null)
		{
			m_bMiseAJour = true;
			m_edit.setText(sTexte);
			m_bMiseAJour = false;
			// Both ends are clamped to the text and the end is kept at least at the start: text
			// "ab" with (5, 3) selects (2, 2). It comes after the guard because setSelection does
			// not change the text.
			m_edit.setSelection(Math.min(nDebut, sTexte.length()), Math.min(Math.max(nDebut, nFin), sTexte.length()));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int nDebut, int nLongueur, int nApres)
	{
		m_nDebutSelection = m_edit.getSelectionStart();
		m_nFinSelection = m_edit.getSelectionEnd();
	}

	@Override
	public void onTextChanged(CharSequence s, int nDebut, int nAvant, int nLongueur)
	{
		m_nDebutModif = nDebut;
		m_nLongueurRemplacee = nAvant;
		m_nLongueurInseree = nLongueur;
	}

	/**
	 * La saisie passe par le masque ; le champ montre ce que le masque en fait.
	 */
	@Override
	public void afterTextChanged(Editable texte)
	{
		if(m_bMiseAJour)
		{
			return;
		}
		// Only the inserted characters are passed to the mask; a pure deletion gives an empty
		// string.
		String sSaisie = texte.subSequence(m_nDebutModif, m_nDebutModif + m_nLongueurInseree).toString();
		if(m_masque == null)
		{
			m_sTexteAffiche = texte.toString();
			// Without a mask the typed text is taken as is, both shown and internal.
			modifValeurInterne(m_sTexteAffiche);
			return;
		}
		String sResultat = m_masque.insertText(this, sSaisie, m_nDebutModif, m_nLongueurRemplacee, null);
		if(m_masque.isFreeInput())
		{
			int nFin = m_nDebutModif + sResultat.length();
			// Shown "abc", typing X at 1 (start 1, replaced 0, inserted 1) with a mask result "x"
			// gives "a"+"x"+"bc" = "axbc", with the cursor at 2 unless the mask sets one.
			String sTexte = m_sTexteAffiche.substring(0, m_nDebutModif) + sResultat + m_sTexteAffiche.substring(m_nDebutModif + m_nLongueurRemplacee);
			modifValeurInterne(sTexte);
			int nDebut = m_masque.getCursorStart() >= 0 ? m_masque.getCursorStart() : nFin;
			afficher(sTexte, nDebut, m_masque.getCursorEnd() >= 0 ? m_masque.getCursorEnd() : nDebut);
		}
		else
		{
			// The cursor comes only from the mask here, with no fallback for negative values.
			afficher(sResultat, m_masque.getCursorStart(), m_masque.getCursorEnd());
		}
	}
}
