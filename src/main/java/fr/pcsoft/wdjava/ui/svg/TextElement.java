/*
 * A text element that also carries a transform, which the renderer applies before its runs are
 * drawn; reset clears it.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

final class TextElement extends ContainerElement implements Transformable
{
	private Matrix matrix;

	@Override
	public void reset()
	{
		super.reset();
		matrix=null;
	}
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
}
