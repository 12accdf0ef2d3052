/*
 * Holds a single private constant whose value is 4.
 */
package fr.pcsoft.wdjava.core.date;

public class ReservedConstants{

	private static final int DEFAULT_FOUR = 4;
}
