/*
 * The three ways two stroke segments can meet: miter, round or bevel.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Jonction entre deux segments d'un trait.
 */
public enum LineJoin
{
	MITER,
	ROUND,
	BEVEL
}
