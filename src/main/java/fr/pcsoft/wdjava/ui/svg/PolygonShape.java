/*
 * Polygon element handled exactly like a polyline, inheriting its point list and attribute
 * handling unchanged.
 */
package fr.pcsoft.wdjava.ui.svg;

final class PolygonShape extends PolylineShape {
}
