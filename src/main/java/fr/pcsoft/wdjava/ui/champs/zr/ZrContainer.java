package fr.pcsoft.wdjava.ui.champs.zr;

/**
 * Zone répétée (ZR) : un champ qui répète ses champs fils sur chaque ligne.
 */
public interface ZrContainer
{
}
