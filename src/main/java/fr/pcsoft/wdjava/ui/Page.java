/*
 * Page that can look up an element of a requested type.
 */
package fr.pcsoft.wdjava.ui;

/**
 * Page de l'application : elle donne l'élément du type demandé qu'elle contient ou qui la contient.
 */
public interface Page
{
	public <T> T getObjOrParentOfType(Class<T> classe);
}
