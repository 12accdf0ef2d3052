package fr.pcsoft.wdjava.ui.svg;

// A gradient: its stops (OffsetElement children), the gradient it takes them from, its units and spread
abstract class Gradient extends MatrixHolder
{
	String href=null;
	String units=null;
	String spread=null;

	@Override
	public void setHref(Attribute at, String value) throws SvgException
	{
		switch( EnumIndexMap.attrIndex[at.ordinal()] )
		{
		case 16: units=value; break;
		case 17: spread=value; break;
		case 18: href=value; break;
		default: super.setHref(at,value); break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		href=null;
		units=null;
		spread=null;
	}
}
