/*
 * Holds the circle and focal point of a radial gradient. Lengths it doesn't take go on to
 * Gradient, and reset releases each length before dropping it.
 */
package fr.pcsoft.wdjava.ui.svg;

// <radialGradient>: the circle (cx,cy,r) and its focal point (fx,fy)
final class RadialGradient extends Gradient
{
	Length cx;
	Length cy;
	Length r;
	Length fx;
	Length fy;

	@Override
	public void setLength(Attribute at, Length len) throws SvgException
	{
		switch( at )
		{
		case cx: cx=len; break;
		case cy: cy=len; break;
		// Only the radius is checked: a negative r throws SvgException through positive.
		case r: r=positive(at,len); break;
		case fx: fx=len; break;
		case fy: fy=len; break;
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
		release(fx);
		release(fy);
		cx=cy=r=fx=fy=null;
	}
}
