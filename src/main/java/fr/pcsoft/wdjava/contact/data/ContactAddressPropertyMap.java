/*
 * Builds an ordinal-indexed table that maps six address-related EWDPropriete constants to the case
 * numbers 1 to 6; every other ordinal stays 0.
 */
package fr.pcsoft.wdjava.contact.data;

import fr.pcsoft.wdjava.core.EWDPropriete;

class ContactAddressPropertyMap {
	
	static final int[] array = new int[EWDPropriete.values().length];

	static {
    	// Each entry has its own try, so a constant missing from the runtime enum leaves only its
    	// own slot at 0 and the later entries still fill.
    	try {
    		array[EWDPropriete.PROP_RUE.ordinal()] = 1;
    	} catch (NoSuchFieldError e) {
		}
    	try {
			array[EWDPropriete.PROP_VILLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			array[EWDPropriete.PROP_CODEPOSTAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			array[EWDPropriete.PROP_REGION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			array[EWDPropriete.PROP_PAYS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			array[EWDPropriete.PROP_POSITION.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
