package fr.pcsoft.wdjava.core.date;

/**
 * Mise en forme d'un texte : %1 à %n y sont remplacés par les paramètres donnés.
 */
public class TextFormatter
{
	public static String format(String sFormat, String[] tabParametres)
	{
		String sTexte = sFormat;
		for(int i = tabParametres.length; i > 0; i--)
		{
			sTexte = sTexte.replace("%" + i, tabParametres[i - 1]);
		}
		return sTexte;
	}
}
