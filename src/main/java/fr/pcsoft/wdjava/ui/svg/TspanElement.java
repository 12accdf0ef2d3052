/*
 * Represents a tspan node that accepts only a container element as its parent and binds itself to
 * a text element. The text element is the parent itself when the parent is a TextElement, and
 * otherwise the one the parent already holds. reset drops that binding, and setElement or
 * setParent set it again.
 */
package fr.pcsoft.wdjava.ui.svg;

final class TspanElement extends ContainerElement implements TextContent
{
    /**
     * Built once when the class loads, by passing the literal through toChars and then unscramble.
     * setParent uses it as the message of the SvgException it throws.
     */
    private final static String tag=unscramble(toChars(""));

    // Decodes an obfuscated string with a repeating 5-value XOR key
    private final static String unscramble(char[] buf)
    {
        int n=buf.length;
        for(int i=0;n>i;i++)
        {
            int xor;
            // Picks the key by index modulo 5, so the key repeats every five chars. For example,
            // index 7 gives 7 % 5 = 2, which takes 0x13.
            switch(i%5)
            {
            case 0: xor=0x19; break;
            case 1: xor=0x63; break;
            case 2: xor=0x13; break;
            case 3: xor=0x0d; break;
            case 4: xor=0x30; break;
            default: xor=0; break;
            }
            buf[i]=(char)(buf[i]^xor);
        }
        // intern returns the pooled instance, so equal results share one String.
        return (new String( buf )).intern();
    }
    private final static char[] toChars(String str)
    {
        char[] buf= str.toCharArray();
        // Only a one-char input is XORed with 0x30 here. Longer inputs reach unscramble unchanged.
        if(buf.length==1)
        {
            buf[0]=(char)(buf[0]^0x30);
        }
        return buf;
    }    
	/**
	 * Stays null until setParent or setElement binds it, and reset sets it back to null.
	 */
	private TextElement element=null;

	@Override
	public void reset()
	{
		super.reset();
		this.element=null;
	}
	@Override
	public void setParent(SvgContainer parent)
			throws SvgException {
		super.setParent(parent);
		// This check runs only after super.setParent has returned.
		if( !(parent instanceof ContainerElement) )
		{
			throw new SvgException(tag);
		}
		// Take the text element directly or through the enclosing tspan
		if( parent instanceof TextElement )
		{
			this.setElement((TextElement)parent);
		}
		else this.setElement(((TextContent)parent).getElement());
	}

	@Override
	public void setElement(TextElement element)
	{
		this.element=element;
	}

	@Override
	public TextElement getElement()
	{
		return element;
	}
}
