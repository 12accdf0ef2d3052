package fr.pcsoft.wdjava.core.annotation;

import java.lang.annotation.Annotation;

public interface ValueAnnotation extends Annotation {
	public AndroidVersion value();
}
