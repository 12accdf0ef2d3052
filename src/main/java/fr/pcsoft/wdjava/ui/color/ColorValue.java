/*
 * Immutable ARGB colour packed in one int.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Une couleur ARGB.
 */
public class ColorValue
{
	private final int m_nCouleur;

	public ColorValue(int nArgb)
	{
		m_nCouleur = nArgb;
	}

	public ColorValue(int nRouge, int nVert, int nBleu, int nAlpha)
	{
		// Each component is masked to 8 bits and shifted into place, alpha highest: red 255, green
		// 0, blue 0, alpha 255 gives 0xFFFF0000, and a component of 256 becomes 0.
		this((nAlpha & 0xFF) << 24 | (nRouge & 0xFF) << 16 | (nVert & 0xFF) << 8 | nBleu & 0xFF);
	}

	public int getColor()
	{
		return m_nCouleur;
	}

	/**
	 * Couleur prédéfinie pour cette valeur WL : le projet n'en définit aucune.
	 */
	public static ColorValue findPredefined(int nCouleurWL)
	{
		return null;
	}
}
