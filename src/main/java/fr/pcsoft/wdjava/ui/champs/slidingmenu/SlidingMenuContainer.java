package fr.pcsoft.wdjava.ui.champs.slidingmenu;

/**
 * Menu coulissant : un volet qui contient des champs.
 */
public interface SlidingMenuContainer
{
}
