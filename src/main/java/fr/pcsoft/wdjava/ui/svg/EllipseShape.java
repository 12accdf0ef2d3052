/*
 * Ellipse shape storing its centre and both radii; rx and ry pass through positive, other lengths
 * go to Shape.setLength, and reset releases all four lengths.
 */
package fr.pcsoft.wdjava.ui.svg;

// <ellipse>
final class EllipseShape extends Shape
{
	Length cx;
	Length cy;
	Length rx;
	Length ry;

	@Override
	public void setLength(Attribute at, Length len) throws SvgException
	{
		switch( at )
		{
		case cx: cx=len; break;
		case cy: cy=len; break;
		case rx: rx=positive(at,len); break;
		case ry: ry=positive(at,len); break;
		default: super.setLength(at,len); break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		release(cx);
		release(cy);
		release(rx);
		release(ry);
		cx=cy=rx=ry=null;
	}
}
