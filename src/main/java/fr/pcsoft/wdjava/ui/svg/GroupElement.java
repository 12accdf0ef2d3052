/*
 * Group element that carries a transform matrix and is marked transformable; it adds no members.
 */
package fr.pcsoft.wdjava.ui.svg;

final class GroupElement extends MatrixHolder implements TransformableElement
{
}
