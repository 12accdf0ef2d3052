/*
 * The three possible ends of a stroked line: butt, rounded or square.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Extrémité d'un trait.
 */
public enum LineCap
{
	BUTT,
	ROUNDED,
	SQUARE
}
