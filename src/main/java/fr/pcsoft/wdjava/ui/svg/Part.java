package fr.pcsoft.wdjava.ui.svg;

// What a container may hold: an element or a run of text
interface Part extends Styled {
}
