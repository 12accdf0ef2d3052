/*
 * Holds a run of characters from text or tspan; append joins adjacent pieces into one run. It
 * keeps no parent or element link, so getParent, getDocument and getElement always give null.
 */
package fr.pcsoft.wdjava.ui.svg;

// A run of characters inside <text> or <tspan>
final class TextNode implements TextContent
{
	private String text;

	TextNode(String text)
	{
		this.text=text;
	}

	final String getText()
	{
		return text;
	}

	final void setText(String text)
	{
		this.text=text;
	}

	final void append(String more)
	{
		text=text+more;
	}

	@Override
	public void reset()
	{
		text=null;
	}

	// Added to its container directly by the parser, it never records it
	@Override
	public void setParent(SvgContainer parent)
	{
	}

	@Override
	public Styled getParent()
	{
		return null;
	}

	@Override
	public SvgImage getDocument()
	{
		return null;
	}

	@Override
	public void setElement(TextElement element)
	{
	}

	@Override
	public TextElement getElement()
	{
		return null;
	}
}
