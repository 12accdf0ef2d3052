/*
 * Checks input masks on a TextInputField, with text fed as a keyboard does it through the
 * EditText's InputConnection. It also checks date masks in DateMaskHandler and spans in
 * RelativeDateFormatter. Each test launches its own Appli, and every field is added to the first
 * window's container. m_edit always holds the view of the field made last.
 */
package fr.pcsoft.wdjava.ui.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MasquesTest
{
	private final Appli m_appli = new Appli();
	private ActiviteFenetre m_activite;
	private EditText m_edit;

	@Before
	public void lancer() throws Exception
	{
		// lancer returns the started activity; fields are built in its window.
		m_activite = (ActiviteFenetre) m_appli.lancer();
	}

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	/** A new edit field in the first window, with an input mask of the mode given. */
	private TextInputField champ(int nMode)
	{
		TextInputField champ = new TextInputField(m_activite.getFenetre(), "SAI_Test");
		champ.setMasque(new InputMaskFilter(nMode));
		// m_edit is replaced on each call, so taper and the checks on m_edit only see the latest
		// field.
		m_edit = (EditText) champ.creerVue(m_activite);
		((ViewGroup) m_activite.getFenetre().getCompConteneur()).addView(m_edit);
		return champ;
	}

	/** Types the text one character at a time, as a keyboard does, and returns what the field shows. */
	private String taper(String sTexte)
	{
		// Committing with cursor position 1 leaves the cursor after each character, so the next
		// one is appended.
		InputConnection connexion = m_edit.onCreateInputConnection(new EditorInfo());
		for(char c : sTexte.toCharArray())
		{
			connexion.commitText(String.valueOf(c), 1);
		}
		return m_edit.getText().toString();
	}

	@Test
	public void typingGoesThroughTheInputMask()
	{
		TextInputField champ = champ(InputMaskFilter.MASK_TYPE_2);
		// Lower-case letters typed under MASK_TYPE_2 come out upper-case, both on screen and in
		// getString.
		assertEquals("ABC", taper("abc"));
		assertEquals("ABC", champ.getString());
		// The patterns of modes 21, 25 and 60 are hidden (empty): every typed character is refused,
		// a letter where only digits go as well as the digits.
		champ = champ(InputMaskFilter.MASK_TYPE_21);
		assertEquals("", taper("06a"));
		// setValeur doesn't go through typing, and the value is still shown grouped by two digits.
		champ.setValeur("0612345678");
		assertEquals("06.12.34.56.78", m_edit.getText().toString());
		champ = champ(InputMaskFilter.MASK_TYPE_25);
		assertEquals("", taper("123"));
		champ.setValeur("123456789012");
		// For this mode getString returns the grouped form as well.
		assertEquals("123 456 789 012", champ.getString());
		champ(InputMaskFilter.MASK_TYPE_60);
		assertEquals("", taper("978207036002"));
	}

	@Test
	public void aDateMaskWithHiddenTokensCannotBeParsed()
	{
		// Mode 0 gives a first mask, which is then replaced by a DateMaskHandler bound to this
		// same field.
		TextInputField champ = champ(0);
		DateMaskHandler masque = new DateMaskHandler(champ, true);
		champ.setMasque(masque);
		masque.setMaskType("AAAAMMJJ");
		// Each hidden token matches anywhere: "JJ/M" is read as a day name, "M/AA" as a month,
		// and the year at index 8 jumps past the end.
		assertThrows(IllegalArgumentException.class, () -> masque.setMask("JJ/MM/AAAA"));
		// With the mask type set but the mask refused, setting a value fails too.
		assertThrows(IllegalArgumentException.class, () -> champ.setValeur("20261216"));
		// Without a mask the value of the mask's type is kept and shows as nothing.
		DateMaskHandler sansMasque = new DateMaskHandler(champ, true);
		champ.setMasque(sansMasque);
		champ.setValeur("20261216");
		assertEquals("", m_edit.getText().toString());
		assertEquals("20261216", champ.getString());
		// The relative-date mask is hidden and equals the sentinel of the project's mask (empty), where
		// the hidden AM/PM marker is found at 0 and the character after it is read past the end.
		assertThrows(StringIndexOutOfBoundsException.class, () -> sansMasque.setMask(DateMaskHandler.CUSTOM_MASK));
		// The hidden tokens read "YYYY" as the four-digit year, which goes into the raw text after the template's separators.
		DateMaskHandler annee = new DateMaskHandler(champ, true);
		champ.setMasque(annee);
		annee.setMask("YYYY////");
		champ.setValeur("20261216");
		// The screen shows the year before the separators, and getText the separators before the
		// year.
		assertEquals("2026////", m_edit.getText().toString());
		assertEquals("////2026", annee.getText());
	}

	@Test
	public void relativeDatesPickTheSpanAndTheMask()
	{
		// Records, in order, the type for which format asks a label.
		final List<Integer> types = new ArrayList<>();
		RelativeDateFormatter relatif = new RelativeDateFormatter()
		{
			@Override
			public String getMaskLabel(int nType)
			{
				types.add(nType);
				// Each of the seven markers takes one part of the span. Two days back puts 2 in
				// the fourth, so the fourth counts days; three years back puts 3 in the first.
				return "%1|%2|%3|%4|%5|%6|%7";
			}
		};
		// Fourteen digits with the time; substring(0, 8) keeps only the date.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
		Calendar jour = Calendar.getInstance();
		jour.add(Calendar.DAY_OF_MONTH, -2);
		// The duration's mask (templates[7]) is hidden: the span under a day is 0, so "now" is picked.
		assertEquals("0|0|0|2|0|0|0", relatif.format(format.format(jour.getTime())));
		jour.add(Calendar.DAY_OF_MONTH, 2);
		// Today given as a date alone comes back as the label with its markers unreplaced.
		assertEquals("%1|%2|%3|%4|%5|%6|%7", relatif.format(format.format(jour.getTime()).substring(0, 8)));
		jour.add(Calendar.DAY_OF_MONTH, 1);
		// A day ahead counts 1, like a day back: the parts carry no sign.
		assertEquals("0|0|0|1|0|0|0", relatif.format(format.format(jour.getTime())));
		// One type per call: 11 for two days back, 23 for today's bare date, 15 for tomorrow.
		assertEquals(List.of(11, 23, 15), types);
		// The hidden year markers match every mask: a date three years back counts its years.
		jour.add(Calendar.DAY_OF_MONTH, -1);
		jour.add(Calendar.YEAR, -3);
		assertEquals("3|0|0|0|0|0|0", relatif.format(format.format(jour.getTime())));
	}
}
