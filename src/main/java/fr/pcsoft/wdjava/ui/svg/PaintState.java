/*
 * Holds one set of painting and font properties for SVG drawing. Every setter stores its value and
 * ORs the matching FLAG_ bit into flags, so hasFlag tells which properties were given on this
 * state rather than left at their field values. getDefault lazily builds one shared state with
 * every flag set and the initial values; isDefault recognises it by identity, and release leaves
 * it untouched. clone gives a copy whose dash array and font family list are separate, while other
 * referenced objects stay shared.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

final class PaintState implements Cloneable{
    /**
     * The 21 FLAG_ constants are distinct bits 0 through 20, one per property, so several can be
     * combined with | and tested together.
     */
    static final long FLAG_CAP=1l<<5;
    static final long FLAG_DASHES=1l<<8;
    static final long FLAG_STOP_OPACITY=1l<<20;
    static final long FLAG_FILL=1l<<0;
    static final long FLAG_WEIGHT=1l<<14;
    static final long FLAG_FONT_STYLE=1l<<16;
    static final long FLAG_FONT_SIZE=1l<<13;
    static final long FLAG_VISIBLE=1l<<17;
    /**
     * Numeric font weights on the CSS scale: 400 is normal and 700 is bold.
     */
    public static final int NORMAL_WEIGHT=400;
    static final long FLAG_OPACITY=1l<<3;
    static final long FLAG_MITER_LIMIT=1l<<7;
    static final long FLAG_STOP_COLOR=1l<<19;
    public static final int DEFAULT_FILL_OPACITY=1;
    static final long FLAG_FILL_OPACITY=1l<<1;
    static final long FLAG_FONT_FAMILY=1l<<12;
    static final long FLAG_STROKE_WIDTH=1l<<4;
    static final long FLAG_STROKE_PAINT=1l<<2;
    static final long FLAG_STROKE_OPACITY=1l<<10;
    static final long FLAG_EVEN_ODD=1l<<18;
    static final long FLAG_FONT_VARIANT=1l<<15;
    static final long FLAG_DASH_OFFSET=1l<<9;
    public static final int NO_VALUE=-1;
    static final long FLAG_COLOR=1l<<11;
    static final long FLAG_JOIN=1l<<6;
    public static final int BOLD_WEIGHT=700;
    private static final String LOG_TAG=unscramble(toChars(""));
    public final static String NAME=unscramble(toChars(""));

    /**
     * Created on the first getDefault call and reused afterwards.
     */
    private static PaintState defaultState=null;
    /**
     * Zero for a new state, so hasFlag is false for every property until a setter runs.
     */
    long flags=0;

	Resettable fill;
	float fillOpacity;
	Resettable strokePaint;
	float opacity;
	Length strokeWidth;
	LineCap cap;
	LineJoin join;
    float miterLimit;
	Length[] dashes;
    Length dashOffset;
    float strokeOpacity;
    Resettable color;
	List<String> fontFamilies;
    Length fontSize;
    int weight;
    int fontVariant;
    int fontStyle;
    float stopOpacity;
    boolean evenOdd;
    boolean visible;
    Resettable stopColor;

    // Shared instance holding the initial values; every flag is set
    final static PaintState getDefault()
    {
        if( defaultState == null )
        {
            defaultState=new PaintState();
    
            // -1 sets all 64 bits, so hasFlag on the default returns true for any flag.
            defaultState.flags=-1;

            defaultState.fill=IntValue.ZERO;
            defaultState.fillOpacity=DEFAULT_FILL_OPACITY;
            defaultState.strokePaint=null;
            defaultState.opacity=1;
            defaultState.strokeWidth=new Length(1.f);
            defaultState.cap=LineCap.BUTT;
            defaultState.join=LineJoin.MITER;
            defaultState.miterLimit=4.0f;
            defaultState.dashes=null;
            defaultState.dashOffset=new Length(0.f);
            defaultState.strokeOpacity=1.f;
            defaultState.color=IntValue.ZERO;
            defaultState.fontFamilies=null;
            // Unlike the other default lengths, the font size carries an explicit unit.
            defaultState.fontSize=new Length(12.f,LengthUnit.pt);
            defaultState.weight=NORMAL_WEIGHT;
            defaultState.fontVariant=0;
            defaultState.fontStyle=0;
            defaultState.visible=true;
            defaultState.evenOdd=false;
            defaultState.stopColor=IntValue.ZERO;
            defaultState.stopOpacity=1.f;
        }
        return defaultState;
    }
    // Decodes an obfuscated string with a repeating 5-value XOR key
    private final static String unscramble(char[] buf)
    {
        int n=buf.length;
        for(int i=0;n>i;i++)
        {
            int xor;
            switch(i%5)
            {
            case 0: xor=0x05; break;
            case 1: xor=0x5f; break;
            case 2: xor=0x4c; break;
            case 3: xor=0x23; break;
            case 4: xor=0x52; break;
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
            buf[0]=(char)(buf[0]^0x52);
        }
        return buf;
    }
    
    public final void setFillOpacity(float fillOpacity)
    {
        this.fillOpacity=fillOpacity;
        flags|=FLAG_FILL_OPACITY;
    }

    public final void setFontStyle(int fontStyle)
    {
        this.fontStyle=fontStyle;
        flags|=FLAG_FONT_STYLE;
    }

    public final void setLineCap(LineCap cap)
    {
        this.cap=cap;
        flags|=FLAG_CAP;
    }

    public final void setLineJoin(LineJoin join)
    {
        this.join=join;
        flags|=FLAG_JOIN;
    }

    public final void setStrokeWidth(Length strokeWidth)
    {
        this.strokeWidth=strokeWidth;
        flags|=FLAG_STROKE_WIDTH;
    }


    public final void setStopColor(Resettable stopColor)
    {
        this.stopColor=stopColor;
        flags|=FLAG_STOP_COLOR;
    }

    public final void setFontFamily(List<String> fontFamilies)
    {
        this.fontFamilies=fontFamilies;
        flags|=FLAG_FONT_FAMILY;
    }

    /**
     * Sets four bits in one step, bits 12 to 15, which amounts to flags |= 0xF000; the font style
     * is left as it was.
     */
    public final void setFont(List<String> fontFamilies,int fontVariant,Length fontSize,int weight)
    {
        this.fontFamilies=fontFamilies;
        this.fontVariant=fontVariant;
        this.weight=weight;
        this.fontSize=fontSize;
        flags|=FLAG_FONT_FAMILY|FLAG_FONT_VARIANT|FLAG_WEIGHT|FLAG_FONT_SIZE;
    }

    public final void setDisplay(boolean visible)
    {
        this.visible=visible;
        flags|=FLAG_VISIBLE;
    }

    public final void setDashArray(Length[] dashes)
    {
        this.dashes=dashes;
        flags|=FLAG_DASHES;
    }

    /**
     * An identity test, so a clone of the default, or any state with equal values, is not the
     * default.
     */
    public final boolean isDefault()
    {
        return this == defaultState;
    }

    /**
     * True when any bit of the argument is set; for example, hasFlag(FLAG_FILL|FLAG_STROKE_PAINT)
     * is true when only the fill was set.
     */
    public final boolean hasFlag(long flag)
    {
        return (this.flags & flag)!=0;
    }
    /**
     * Restores only visibility, opacity, stop color and stop opacity to their default values;
     * flags and all other fields keep their contents.
     */
    public final void reset()
    {
        this.visible=true;
        this.opacity=1.f;
        this.stopColor=IntValue.ZERO;
        this.stopOpacity=1.f;
    }

    public final void setStopOpacity(float stopOpacity)
    {
        this.stopOpacity=stopOpacity;
        flags|=FLAG_STOP_OPACITY;
    }

    public final void setFontWeight(int weight)
    {
        this.weight=weight;
        flags|=FLAG_WEIGHT;
    }

    public final void setDashOffset(Length dashOffset)
    {
        this.dashOffset=dashOffset;
        flags|=FLAG_DASH_OFFSET;
    }

    public final void setColor(Resettable color)
    {
        this.color=color;
        flags|=FLAG_COLOR;
    }

    public final void setEvenOdd(boolean evenOdd)
    {
        this.evenOdd=evenOdd;
        flags|=FLAG_EVEN_ODD;
    }

    /**
     * Skipped for the shared default so its initial values survive. Otherwise the fill, stroke
     * paint and stop color are reset, the stroke width and font size are released, and the family
     * list is cleared. Those references, plus cap, join, dashes and dash offset, are then nulled;
     * color, flags and the numeric fields are not touched. Resetting a fill that is IntValue.ZERO
     * is harmless because IntValue.reset is empty.
     */
    public void release()
    {
        if( !isDefault() )
        {
            if( fill != null )
            {
                fill.reset();
                fill=null;
            }
            if( strokePaint != null )
            {
                strokePaint.reset();
                strokePaint=null;
            }
            if( strokeWidth != null )
            {
                strokeWidth.release();
                strokeWidth=null;
            }
            cap=null;
            join=null;
            dashes=null;
            dashOffset=null;
            if( fontFamilies != null )
            {
                fontFamilies.clear();
                fontFamilies=null;
            }
            if( fontSize != null )
            {
                fontSize.release();
                fontSize=null;
            }
            if( stopColor != null )
            {
                stopColor.reset();
                stopColor=null;
            }
        }
    }

    public final void setOpacity(float opacity)
    {
        this.opacity=opacity;
        flags|=FLAG_OPACITY;
    }

    public final void setFontVariant(int fontVariant)
    {
        this.fontVariant=fontVariant;
        flags|=FLAG_FONT_VARIANT;
    }

    public final void setFontSize(Length fontSize)
    {
        this.fontSize=fontSize;
        flags|=FLAG_FONT_SIZE;
    }

    public final void setFill(Resettable fill)
    {
        this.fill=fill;
        flags|=FLAG_FILL;
    }
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        PaintState result;
        try
        {
            // Object.clone copies the fields one to one, so the Length and Resettable objects stay
            // shared with the original.
            result=(PaintState)super.clone();
            if( this.dashes != null )
            {
                // The dash array and the family list are copied, so replacing entries in one state
                // does not affect the other; the Length elements of the array are still shared.
                result.dashes=this.dashes.clone();
            }
            if( this.fontFamilies != null )
            {
                result.fontFamilies=new LinkedList<String>(this.fontFamilies);
            }
        }
        catch(CloneNotSupportedException exc)
        {
            // Because the class implements Cloneable, Object.clone does not throw here; this
            // branch would log and return a blank state with no flags set.
            DebugLog.logError(LOG_TAG,exc);
            result= new PaintState();
        }
        return result;
    }

    public final void setMiterLimit(float miterLimit)
    {
        this.miterLimit=miterLimit;
        flags|=FLAG_MITER_LIMIT;
    }

    public final void setStroke(Resettable strokePaint)
    {
        this.strokePaint=strokePaint;
        flags|=FLAG_STROKE_PAINT;
    }

    public final void setStrokeOpacity(float strokeOpacity)
    {
        this.strokeOpacity=strokeOpacity;
        flags|=FLAG_STROKE_OPACITY;
    }
}
