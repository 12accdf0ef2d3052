/*
 * The same ordinal table for a single property: PROP_DATEBRUTE maps to 1, and every other ordinal
 * stays 0.
 */
package fr.pcsoft.wdjava.contact.data;

import fr.pcsoft.wdjava.core.EWDPropriete;

class ContactDateBruteMap {
	
	static final int[] array = new int[EWDPropriete.values().length];

	static {
    	try {
    		array[EWDPropriete.PROP_DATEBRUTE.ordinal()] = 1;
    	} catch (NoSuchFieldError e) {
		}
	}
}
