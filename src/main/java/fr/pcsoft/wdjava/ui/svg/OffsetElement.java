/*
 * A leaf Node whose only data is a float offset, which stays 0 until setFloatAttribute receives
 * the offset attribute. Any other float attribute is logged with tag and ignored.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class OffsetElement extends Node
{
    private final static String tag=unscramble(toChars(""));

    // Decodes an obfuscated string with a repeating 5-value XOR key
    private final static String unscramble(char[] buf)
    {
        int n=buf.length;
        for(int i=0;n>i;i++)
        {
            int xor;
            switch(i%5)
            {
            case 0: xor=0x57; break;
            case 1: xor=0x6a; break;
            case 2: xor=0x29; break;
            case 3: xor=0x6f; break;
            case 4: xor=0x16; break;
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
            buf[0]=(char)(buf[0]^0x16);
        }
        return buf;
    }    
	public float offset=0;

	@Override
	public List<Part> getChildren()
	{
		// Collections.emptyList is immutable, so callers can read it but never add to it.
		return Collections.emptyList();
	}

	@Override
	public void addChild(Part part) throws SvgException
	{}


	@Override
    public void setFloatAttribute(Attribute at, float value) throws SvgException
    {
        if( at == Attribute.offset )
        {
            this.offset=value;
        }
        else DebugLog.log(tag+at.name());
    }
	
}
