/*
 * Linear gradient storing its start and end points as four lengths; other lengths go to Gradient,
 * and reset releases the four after the parent reset.
 */
package fr.pcsoft.wdjava.ui.svg;

// <linearGradient>: from (x1,y1) to (x2,y2)
final class LinearGradient extends Gradient
{
	Length x1;
	Length y1;
	Length x2;
	Length y2;

	@Override
	public void setLength(Attribute at, Length len) throws SvgException
	{
		switch( at )
		{
		case x1: x1=len; break;
		case y1: y1=len; break;
		case x2: x2=len; break;
		case y2: y2=len; break;
		default: super.setLength(at,len); break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		release(x1);
		release(y1);
		release(x2);
		release(y2);
		x1=y1=x2=y2=null;
	}
}
