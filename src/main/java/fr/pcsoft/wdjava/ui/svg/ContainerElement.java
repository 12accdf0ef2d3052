package fr.pcsoft.wdjava.ui.svg;

import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class ContainerElement extends Node
{
    private final static String[] messages={unscramble(toChars("")),
        unscramble(toChars(""))};
    public List<Length> stopNodes;
    public List<Length> maskNodes;
    public List<Length> clipNodes;
    public List<Length> pathNodes;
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

	@Override
	public void reset()
	{
		super.reset();
        if( this.pathNodes != null )
        {
            for(Length len:pathNodes)
            {
                len.release();
            }
            this.pathNodes.clear();
            this.pathNodes=null;
        }
        if( this.clipNodes != null )
        {
            for(Length len:clipNodes)
            {
                len.release();
            }
            this.clipNodes.clear();
            this.clipNodes=null;
        }
        if( this.stopNodes != null )
        {
            for(Length len:stopNodes)
            {
                len.release();
            }
            this.stopNodes.clear();
            this.stopNodes=null;
        }
        if( this.maskNodes != null )
        {
            for(Length len:maskNodes)
            {
                len.release();
            }
            this.maskNodes.clear();
            this.maskNodes=null;
        }
	}
    @Override
    public void addChild(Part child) throws SvgException
    {
		try
		{
	        if( !( child instanceof ClipSource ) ) throw new SvgException( messages[1] );
	        super.addChild(child);
		}
		catch(SvgException exc)
		{
			throw exc;
		}
    }
	@Override
    public void setLength(Attribute at,Length len) throws SvgException
    {
        switch( at )
        {
        case x: 
            if(this.pathNodes==null) this.pathNodes=new LinkedList<Length>();
            this.pathNodes.add(len);
            break;
        case y: 
            if(this.clipNodes==null) this.clipNodes=new LinkedList<Length>();
            this.clipNodes.add(len);
            break;
        case dx:
            if(this.stopNodes==null) this.stopNodes=new LinkedList<Length>();
            this.stopNodes.add(len);
            break;
        case dy:
            if(this.maskNodes==null) this.maskNodes=new LinkedList<Length>();
            this.maskNodes.add(len);
            break;
        default:
            DebugLog.log(messages[0]+at.name());
            break;
        }
    }
}
