package fr.pcsoft.wdjava.ui.champs.zml;

/**
 * Zone multiligne (ZML) : un champ dont les lignes contiennent des champs.
 */
public interface ZmlContainer
{
}
