/*
 * Base of windows and fields: each element holds its father, fixed at construction, and the
 * persistence node name cached with its storage type. Type lookups walk up the father chain, and
 * the persistence methods let a storage reuse a node name built earlier.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Élément de l'interface : une fenêtre ou un champ. Il a un nom, un père (la fenêtre ou le champ
 * qui le contient) et le noeud sous lequel un support de persistance range ses valeurs.
 */
public abstract class UIElement
{
	private final UIElement m_pere;
	/**
	 * Empty together with type -1 means no node built yet, so ObjectStorage builds one on the
	 * first write.
	 */
	private String m_sNomNoeudPersistance = "";
	private int m_nTypeSupportPersistance = -1;

	protected UIElement(UIElement pere)
	{
		m_pere = pere;
	}

	public abstract String getNom();

	public UIElement getPere()
	{
		return m_pere;
	}

	/**
	 * L'élément lui-même s'il est de ce type, sinon null.
	 */
	public <T> T checkType(Class<T> classe)
	{
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	/**
	 * L'élément, sinon le premier de ses pères qui est de ce type, sinon null.
	 */
	public <T> T getObjOrParentOfType(Class<T> classe)
	{
		T objet = checkType(classe);
		// Recursion stops at the first match or at an element without a father. For example, a
		// field in a super-field in a window finds WDFenetre at the third step.
		return objet != null || m_pere == null ? objet : m_pere.getObjOrParentOfType(classe);
	}

	/**
	 * La fenêtre qui contient l'élément.
	 */
	public WDFenetre getFenetreMere()
	{
		// The search starts at the father, so an element with no father gets null.
		return m_pere == null ? null : m_pere.getObjOrParentOfType(WDFenetre.class);
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public String getNomNoeudPersistance()
	{
		return m_sNomNoeudPersistance;
	}

	public int getTypeSupportPersistance()
	{
		return m_nTypeSupportPersistance;
	}

	/**
	 * Le noeud de l'élément dans le support de persistance de ce type.
	 */
	public void setNomNoeudPersistance(String sNomNoeud, int nTypeSupport)
	{
		m_sNomNoeudPersistance = sNomNoeud;
		m_nTypeSupportPersistance = nTypeSupport;
	}
}
