package fr.pcsoft.wdjava.core.utils;

/**
 * Outils sur les chaînes.
 */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * Remplace %1, %2... du modèle par les paramètres dans cet ordre.
	 */
	public static String format(String sModele, String[] tabParametres)
	{
		String sResultat = sModele;
		for(int i = tabParametres.length; i > 0; i--)
		{
			sResultat = sResultat.replace("%" + i, tabParametres[i - 1]);
		}
		return sResultat;
	}
}
