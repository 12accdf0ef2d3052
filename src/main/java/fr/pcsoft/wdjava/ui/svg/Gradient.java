/*
 * Base of the gradients: stores gradientUnits, spreadMethod and href as raw strings, hands other
 * string attributes to MatrixHolder, and clears all three in reset after the parent reset.
 */
package fr.pcsoft.wdjava.ui.svg;

// A gradient: its stops (OffsetElement children), the gradient it takes them from, its units and spread
abstract class Gradient extends MatrixHolder
{
	String href=null;
	String units=null;
	String spread=null;

	@Override
	public void setStringAttribute(Attribute at, String value) throws SvgException
	{
		switch( at )
		{
		case gradientUnits: units=value; break;
		case spreadMethod: spread=value; break;
		case href: href=value; break;
		default: super.setStringAttribute(at,value); break;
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
