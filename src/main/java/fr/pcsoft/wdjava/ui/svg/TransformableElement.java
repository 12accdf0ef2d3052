/*
 * An interface that adds no members to Styled.
 */
package fr.pcsoft.wdjava.ui.svg;

interface TransformableElement extends Styled {

}
