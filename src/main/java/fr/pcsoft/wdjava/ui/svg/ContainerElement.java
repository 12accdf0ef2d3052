/*
 * Collects positioning lengths for text content. Each setLength call for x, y, dx or dy appends
 * one Length to that attribute's list, and the list is created on first use, so a null list means
 * the attribute was never given. Only TextContent children are accepted. reset releases every
 * stored Length and nulls the lists so the element can be filled again.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class ContainerElement extends Node
{
    /**
     * Log and error texts: index 0 prefixes the name of an unsupported attribute in setLength, and
     * index 1 is the message of the exception thrown by addChild.
     */
    private final static String[] messages={unscramble(toChars("")),
        unscramble(toChars(""))};
    public List<Length> dx;
    public List<Length> dy;
    public List<Length> y;
    public List<Length> x;
    // Decodes an obfuscated string with a repeating 5-value XOR key
    private final static String unscramble(char[] buf)
    {
        int n=buf.length;
        for(int i=0;n>i;i++)
        {
            int xor;
            switch(i%5)
            {
            case 0: xor=0x6c; break;
            case 1: xor=0x57; break;
            case 2: xor=0x2c; break;
            case 3: xor=0x7d; break;
            case 4: xor=0x36; break;
            default: xor=0; break;
            }
            buf[i]=(char)(buf[i]^xor);
        }
        return (new String( buf )).intern();
    }
    private final static char[] toChars(String str)
    {
        char[] buf= str.toCharArray();
        if(buf.length==1)
        {
            buf[0]=(char)(buf[0]^0x36);
        }
        return buf;
    }    

	/**
	 * The Node state is reset first. Each Length is released before its list is cleared and
	 * nulled, so the next setLength starts a new list.
	 */
	@Override
	public void reset()
	{
		super.reset();
        if( this.x != null )
        {
            for(Length len:x)
            {
                len.release();
            }
            this.x.clear();
            this.x=null;
        }
        if( this.y != null )
        {
            for(Length len:y)
            {
                len.release();
            }
            this.y.clear();
            this.y=null;
        }
        if( this.dx != null )
        {
            for(Length len:dx)
            {
                len.release();
            }
            this.dx.clear();
            this.dx=null;
        }
        if( this.dy != null )
        {
            for(Length len:dy)
            {
                len.release();
            }
            this.dy.clear();
            this.dy=null;
        }
	}
    @Override
    public void addChild(Part child) throws SvgException
    {
        // A child of the wrong type throws before super.addChild runs, so nothing is attached.
        if( !( child instanceof TextContent ) ) throw new SvgException( messages[1] );
        super.addChild(child);
    }
	@Override
    public void setLength(Attribute at,Length len) throws SvgException
    {
        // Values accumulate in call order, so three setLength calls with x give an x list of three
        // entries. Other attributes are logged and ignored instead of raising an exception.
        switch( at )
        {
        case x: 
            if(this.x==null) this.x=new LinkedList<Length>();
            this.x.add(len);
            break;
        case y: 
            if(this.y==null) this.y=new LinkedList<Length>();
            this.y.add(len);
            break;
        case dx:
            if(this.dx==null) this.dx=new LinkedList<Length>();
            this.dx.add(len);
            break;
        case dy:
            if(this.dy==null) this.dy=new LinkedList<Length>();
            this.dy.add(len);
            break;
        default:
            DebugLog.log(messages[0]+at.name());
            break;
        }
    }
}
