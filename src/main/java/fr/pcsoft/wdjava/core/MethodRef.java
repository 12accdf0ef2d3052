/*
 * Pairs a target object with a procedure name; toString yields the name, which WDCallback matches
 * against the target's public methods.
 */
package fr.pcsoft.wdjava.core;

/**
 * Référence à une procédure : son nom et l'objet qui la porte.
 */
public class MethodRef
{
	private final Object m_cible;
	private final String m_sNom;

	public MethodRef(Object cible, String sNom)
	{
		m_cible = cible;
		m_sNom = sNom;
	}

	public Object getCible()
	{
		return m_cible;
	}

	@Override
	public String toString()
	{
		return m_sNom;
	}
}
