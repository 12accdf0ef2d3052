package fr.pcsoft.wdjava.ui.svg;

// <defs>: elements found by reference, never drawn where they stand
final class DefsElement extends Node
{
}
