/*
 * Runtime property names; contact records index their lookup arrays by ordinal, so the order of
 * the constants matters.
 */
package fr.pcsoft.wdjava.core;

/**
 * Propriétés des valeurs du runtime.
 */
public enum EWDPropriete
{
	PROP_JOUR,
	PROP_DATEBRUTE,
	PROP_RUE,
	PROP_VILLE,
	PROP_CODEPOSTAL,
	PROP_REGION,
	PROP_PAYS,
	PROP_POSITION,
	PROP_ETIQUETTE,
	PROP_TYPE
}
