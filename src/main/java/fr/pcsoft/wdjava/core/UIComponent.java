package fr.pcsoft.wdjava.core;

/**
 * Composant de l'interface : un élément d'une page.
 */
public interface UIComponent
{
}
