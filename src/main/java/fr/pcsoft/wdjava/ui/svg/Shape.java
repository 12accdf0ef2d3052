/*
 * Stores the optional transform of a leaf element; null means none, and reset clears it along with
 * the base element's state.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

// A shape: an element that holds no other and may be transformed
abstract class Shape extends SvgNamedElement implements Transformable
{
	private Matrix matrix=null;

	@Override
	public void setMatrix(Matrix matrix)
	{
		this.matrix=matrix;
	}

	@Override
	public Matrix getMatrix()
	{
		return matrix;
	}

	@Override
	public void reset()
	{
		super.reset();
		matrix=null;
	}
}
