package fr.pcsoft.wdjava.ui.svg;

final class TransformNode extends MatrixHolder implements TransformableElement
{
}
