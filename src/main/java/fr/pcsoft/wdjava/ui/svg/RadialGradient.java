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
		switch( EnumIndexMap.attrIndex[at.ordinal()] )
		{
		case 9: cx=len; break;
		case 10: cy=len; break;
		case 11: r=positive(at,len); break;
		case 19: fx=len; break;
		case 20: fy=len; break;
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
