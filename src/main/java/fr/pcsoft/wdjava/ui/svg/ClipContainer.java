package fr.pcsoft.wdjava.ui.svg;

// <clipPath>: keeps its shapes for findElement; no attribute refers to it, so nothing draws it
final class ClipContainer extends Node
{
}
