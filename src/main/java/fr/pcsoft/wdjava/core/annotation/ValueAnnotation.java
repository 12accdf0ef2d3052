/*
 * An annotation that carries a single AndroidVersion, read through value().
 */
package fr.pcsoft.wdjava.core.annotation;

public @interface ValueAnnotation {
	public AndroidVersion value();
}
