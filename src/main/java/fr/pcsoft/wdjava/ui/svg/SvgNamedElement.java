/*
 * The base of every element: it holds an id, a lazily created style and a parent link. Each
 * attribute setter here only logs the attribute as ignored, so a subclass overrides just the
 * setters for the attributes it accepts. getDocument climbs parent links to the image. reset
 * releases the style and clears the links so the object can be reused.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

// An element of the document: its id, its own style and the container that holds it
abstract class SvgNamedElement implements Part
{
	private static final String UNSUPPORTED="attribute ignored: ";
	private String id=null;
	private PaintState style=null;
	private SvgContainer parent=null;

	public final void setId(String id)
	{
		this.id=id;
	}

	public final String getId()
	{
		return id;
	}

	public final PaintState getStyle()
	{
		// Created on first request, so callers never get null; an element never asked for its
		// style holds none.
		if( style == null )
		{
			style=new PaintState();
		}
		return style;
	}

	@Override
	public void reset()
	{
		if( style != null )
		{
			// The style is released before the reference is dropped.
			style.release();
			style=null;
		}
		id=null;
		parent=null;
	}

	static void release(Length len)
	{
		if( len != null ) len.release();
	}

	// A radius can't be negative
	static Length positive(Attribute at, Length len) throws SvgException
	{
		// Zero passes; only a value below zero throws, with the attribute's name in the message.
		if( len.getValue() < 0 ) throw new SvgException("negative "+at.name());
		return len;
	}

	@Override
	public void setParent(SvgContainer parent) throws SvgException
	{
		this.parent=parent;
	}

	@Override
	public Styled getParent()
	{
		return parent;
	}

	@Override
	public SvgImage getDocument()
	{
		// Climbs parent links; an element without a parent gives null.
		return parent != null ? parent.getDocument() : null;
	}

	// Each kind of element takes the attributes it knows; the others are logged
	public void setStringAttribute(Attribute at, String value) throws SvgException
	{
		DebugLog.log(UNSUPPORTED+at.name());
	}

	public void setFloatAttribute(Attribute at, float value) throws SvgException
	{
		DebugLog.log(UNSUPPORTED+at.name());
	}

	public void setLength(Attribute at, Length len) throws SvgException
	{
		DebugLog.log(UNSUPPORTED+at.name());
	}

	public void setRect(Attribute at, RectF rect) throws SvgException
	{
		DebugLog.log(UNSUPPORTED+at.name());
	}

	public void setPath(Attribute at, Path path) throws SvgException
	{
		DebugLog.log(UNSUPPORTED+at.name());
	}
}
