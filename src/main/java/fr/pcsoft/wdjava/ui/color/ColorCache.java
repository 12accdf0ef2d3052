/*
 * Lookup of darker and lighter predefined colour variants; both lookups return null for every
 * colour.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Variantes foncées et claires prédéfinies des couleurs : le projet n'en définit aucune, elles
 * sont calculées.
 */
class ColorCache
{
	static ColorValue findDarker(int nCouleur)
	{
		return null;
	}

	static ColorValue findLighter(int nCouleur)
	{
		return null;
	}
}
