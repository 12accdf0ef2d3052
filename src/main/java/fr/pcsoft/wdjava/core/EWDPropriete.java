package fr.pcsoft.wdjava.core;

/**
 * Propriétés WL d'une valeur (getProp, setProp).
 */
public enum EWDPropriete
{
	PROP_TYPE,
	PROP_ETIQUETTE,
	PROP_RUE,
	PROP_VILLE,
	PROP_CODEPOSTAL,
	PROP_REGION,
	PROP_PAYS,
	PROP_POSITION,
	PROP_DATEBRUTE
}
