/*
 * Circle shape that stores its centre and radius lengths; the radius goes through positive, and
 * other lengths go to Shape.
 */
package fr.pcsoft.wdjava.ui.svg;

// <circle>
final class CircleShape extends Shape
{
	Length cx;
	Length cy;
	Length r;

	@Override
	public void setLength(Attribute at, Length len) throws SvgException
	{
		switch( at )
		{
		case cx: cx=len; break;
		case cy: cy=len; break;
		case r: r=positive(at,len); break;
		default: super.setLength(at,len); break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		release(cx);
		release(cy);
		release(r);
		// The lengths are released before the fields are cleared.
		cx=cy=r=null;
	}
}
