/*
 * Six fixed device-model identifiers that are compared by identity, like any enum constant.
 */
package fr.pcsoft.wdjava.core.date;

/**
 * Modèles d'appareils reconnus par DeviceInfo.isDeviceModel.
 */
public enum DeviceType
{
	DEVICE_SAMSUNG_TAB,
	DEVICE_NAME,
	DEVICE_GOOGLEGLASS,
	DEVICE_BLACKVIEW_BV7000_PRO,
	DEVICE_GALAXY_S1,
	DEVICE_RATARI
}
