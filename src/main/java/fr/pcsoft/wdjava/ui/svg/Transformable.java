/*
 * Lets a styled SVG node store an Android Matrix and hand it back.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

interface Transformable extends Styled {

	void setMatrix(Matrix matrix);

	Matrix getMatrix();
}
