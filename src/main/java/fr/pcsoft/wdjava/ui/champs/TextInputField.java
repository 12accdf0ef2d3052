/*
 * Text input field that reads its value straight from the internal value and writes a new value
 * through its mask, if it has one.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.date.DateMaskHandler;
import fr.pcsoft.wdjava.ui.date.FormattedField;

/**
 * Champ de saisie de texte : sa valeur est sa valeur interne, qu'il montre à travers son masque.
 */
public class TextInputField extends ChampTexte
{
	public TextInputField(UIElement pere, String sNom)
	{
		super(pere, sNom);
	}

	public String getString()
	{
		return getValeurInterne();
	}

	/**
	 * Donne la valeur du champ : un masque de date la montre dans son masque, un masque de saisie
	 * par son formatage final.
	 */
	public void setValeur(String sValeur)
	{
		FormattedField masque = getMasque();
		// A date mask renders the value, and the result is only displayed here; unlike the other
		// path, the internal value is not changed.
		if(masque instanceof DateMaskHandler)
		{
			String sTexte = ((DateMaskHandler) masque).applyValue(sValeur, true, null);
			afficher(sTexte, sTexte.length(), sTexte.length());
			return;
		}
		// Without a mask the value is kept exactly as given; otherwise the mask formats it over
		// the whole displayed text, from 0 to its current length.
		String sTexte = masque != null ? masque.formatText(this, sValeur, 0, getTexteAffiche().length(), true, false, null) : sValeur;
		modifValeurInterne(sTexte);
		// The text length is passed as both positions, which places them at the end of the new
		// text.
		afficher(sTexte, sTexte.length(), sTexte.length());
	}
}
