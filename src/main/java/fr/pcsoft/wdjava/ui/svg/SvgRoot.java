/*
 * Holds a nested or top-level svg element: position, size, viewBox, transform and href, on top of
 * Node's children. Lengths are checked as they arrive: a negative width or height throws
 * SvgException. Attributes it doesn't take are logged with the first tag string as prefix. reset
 * releases each length it holds before nulling it.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgRoot extends Node implements Transformable
{
	/**
	 * Three message strings: the first prefixes logged attribute names, the second is thrown for a
	 * negative height, the third for a negative width.
	 */
	private static final String[] tag={unscramble(toChars("")),
		unscramble(toChars("")),
		unscramble(toChars("")) };
	Length x;
    Length y;
    Length width;
    Length height;

	private Matrix matrix=null;
    private String href=null;
    private RectF viewBox=null;

    // Decodes an obfuscated string with a repeating 5-value XOR key
    private final static String unscramble(char[] buf)
    {
        // The array passed in is changed in place.
        int n=buf.length;
        for(int i=0;n>i;i++)
        {
            int xor;
            switch(i%5)
            {
            case 0: xor=0x04; break;
            case 1: xor=0x66; break;
            case 2: xor=0x3e; break;
            case 3: xor=0x50; break;
            case 4: xor=0x51; break;
            default: xor=0; break;
            }
            buf[i]=(char)(buf[i]^xor);
        }
        // Interned, so equal results share one String instance.
        return (new String( buf )).intern();
    }
    private final static char[] toChars(String str)
    {
        // Copies the string into a new array; a one-character string also has its character XORed
        // with 0x51 here.
        char[] buf= str.toCharArray();
        if(buf.length==1)
        {
            buf[0]=(char)(buf[0]^0x51);
        }
        return buf;
    }    

	@Override
	public void reset()
	{
		// Node.reset resets and clears the children first.
		super.reset();
        matrix=null;
        href=null;
        viewBox=null;
        // Each length is released only when set, then nulled so a reused root keeps no stale size.
        if( x != null )
        {
            x.release();
            x=null;
        }
        if( y != null )
        {
            y.release();
            y=null;
        }
        if( width != null )
        {
            width.release();
            width=null;
        }
        if( height != null )
        {
            height.release();
            height=null;
        }
	}
	@Override
	public void setMatrix(Matrix matrix)
	{
		this.matrix=matrix;	
	}

	@Override
    public void setLength(Attribute at,Length len) throws SvgException
    {
		try
		{
	        switch( at )
	        {
	        case x: x=len; break;
	        case y: y=len; break;
	        case width: 
	            width=len;
	            if(len.getValue()<0) throw new SvgException(tag[2]);
	            break;
	        case height:
	            height=len;
	            if(len.getValue()<0) throw new SvgException(tag[1]);
	            break;
	        default:
	            DebugLog.log(tag[0]+at.name());
	            break;
	        }
		}
		catch(SvgException exc)
		{
			throw exc;
		}
    }
    @Override
    public void setStringAttribute(Attribute at, String value) throws SvgException
    {
        if(at == Attribute.href)
        {
            href=value;
        }
        else
        {
            DebugLog.log(tag[0]+at.name());
        }
    }

    @Override
    public void setRect(Attribute at, RectF rect) throws SvgException
    {
        if(at == Attribute.viewBox)
        {
            viewBox=rect;
        }
        else
        {
            DebugLog.log(tag[0]+at.name());
        }
    }

    final RectF getViewBox()
    {
        return viewBox;
    }

	@Override
	public Matrix getMatrix()
	{
		return matrix;
        
	}
    public final String getHref()
    {
        return href;
    }
}
