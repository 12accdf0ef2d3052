/*
 * String helpers for the runtime: a null-or-empty test, literal replacement with an optional
 * case-insensitive mode, comma splitting, %n placeholder substitution, right padding and
 * capitalisation.
 */
package fr.pcsoft.wdjava.core.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traitements de chaînes du runtime.
 */
public class StringHelper
{
	/** Option de replace : sans tenir compte de la casse. */
	public static final int SANS_CASSE = 16;

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}

	/**
	 * Remplace chaque occurrence de sRecherche ; une recherche vide laisse la chaîne telle quelle.
	 */
	public static String replace(String s, String sRecherche, String sRemplacement)
	{
		return replace(s, sRecherche, sRemplacement, 0);
	}

	public static String replace(String s, String sRecherche, String sRemplacement, int nOptions)
	{
		if(isEmpty(s) || isEmpty(sRecherche))
		{
			return s;
		}
		// Without SANS_CASSE, String.replace does a plain literal replacement. With it, the search
		// is compiled as a literal, Unicode case-insensitive pattern and the replacement is
		// quoted, so characters such as $ or \ in either string are taken as plain text.
		if((nOptions & SANS_CASSE) == 0)
		{
			return s.replace(sRecherche, sRemplacement);
		}
		return Pattern.compile(sRecherche, Pattern.LITERAL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s)
				.replaceAll(Matcher.quoteReplacement(sRemplacement));
	}

	/**
	 * Éléments d'une liste séparés par des virgules.
	 */
	public static String[] split(String s)
	{
		// The -1 limit keeps trailing empty items: "a,,b," gives four elements, and the last one
		// is empty.
		return s.split(",", -1);
	}

	/**
	 * Remplace %1, %2 ... par les paramètres.
	 */
	public static String format(String s, String[] tabParametres)
	{
		// Works from the highest index down so that %10 is replaced before %1. Going upward, "%10"
		// would first lose "%1" and become the first parameter followed by 0.
		for(int i = tabParametres.length; i >= 1; i--)
		{
			s = replace(s, "%" + i, tabParametres[i - 1]);
		}
		return s;
	}

	/**
	 * La chaîne complétée à droite par sComplement jusqu'à nLongueur caractères.
	 */
	public static String pad(String s, int nLongueur, String sComplement)
	{
		StringBuilder sb = new StringBuilder(s);
		// Whole copies of sComplement are appended, so the result can run past nLongueur:
		// pad("ab", 5, "xy") gives "abxyxy". An empty complement stops the loop at once.
		while(sb.length() < nLongueur && !sComplement.isEmpty())
		{
			sb.append(sComplement);
		}
		return sb.toString();
	}

	/**
	 * La première lettre en majuscule, les suivantes en minuscules.
	 */
	public static String convertCase(String s)
	{
		// toUpperCase and toLowerCase use the default locale here.
		return isEmpty(s) ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}
}
