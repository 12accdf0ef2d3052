package fr.pcsoft.wdjava.ui.svg;

// <ellipse>
final class EllipseShape extends AttributeHandler
{
	Length cx;
	Length cy;
	Length rx;
	Length ry;

	@Override
	public void setLength(Attribute at, Length len) throws SvgException
	{
		switch( EnumIndexMap.attrIndex[at.ordinal()] )
		{
		case 9: cx=len; break;
		case 10: cy=len; break;
		case 7: rx=positive(at,len); break;
		case 8: ry=positive(at,len); break;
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
