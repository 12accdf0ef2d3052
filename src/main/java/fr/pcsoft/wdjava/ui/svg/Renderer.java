/*
 * Renders an SvgImage's element tree on an Android Canvas, either recording a Picture at the
 * image's own size or filling an ARGB bitmap of a given size. draw maps the image bounds onto the
 * target, then drawElement walks the tree depth first. Each element gets a fresh State cascaded
 * from its parent's, and its transform, nested viewport and group opacity all go inside one canvas
 * save. Leaves become Paths or text runs. The state field is swapped on entry and restored on
 * exit, so length() and preparePaints always read the element being drawn.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.collection.FloatList;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

// Draws the tree of an image on a Canvas
final class Renderer
{
	// Lengths in absolute units are taken at the CSS resolution: 96 pixels an inch
	private static final float DPI=96;
	/**
	 * Axis selectors for length(): a percentage resolves against the viewport width for X, its
	 * height for Y and its normalized diagonal for OTHER.
	 */
	private static final int X=0;
	private static final int Y=1;
	private static final int OTHER=2;

	// The style of the element being drawn and the paints made from it (one pair for the whole drawing:
	// each draw sets all it uses)
	static final class State
	{
		PaintState style;
		float fontSize;
		boolean hasFill;
		boolean hasStroke;
		Paint fillPaint;
		Paint strokePaint;
	}

	final Canvas canvas;
	/**
	 * The current element's state; each level of drawElement or drawTextContent replaces it and
	 * puts the parent's back afterwards, whether or not anything was drawn.
	 */
	State state=new State();
	private final SvgImage image;
	/**
	 * Set by draw before any element is visited; every percentage length is taken against these
	 * root bounds, also inside nested svg elements.
	 */
	private RectF viewport;

	private Renderer(SvgImage image, Canvas canvas)
	{
		this.image=image;
		this.canvas=canvas;
		state.style=PaintState.getDefault();
		state.fillPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		state.strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		// Pixel size of the default font, the base from which em, ex and percentage font sizes of
		// the whole tree scale.
		state.fontSize=state.style.fontSize.toPixels(DPI);
	}

	// The image at its own size; null when it has no <svg> root
	static Picture toPicture(SvgImage image)
	{
		if( image.getRootElement() == null ) return null;
		RectF size=image.computeSize(DPI);
		// Falls back to the bounds when computeSize has no size to give.
		if( size == null ) size=image.getBounds(DPI);
		// Rounded to whole pixels: a size of 100.4 by 50.6 records a 100 by 51 picture.
		int width=Math.round(size.width());
		int height=Math.round(size.height());
		Picture picture=new Picture();
		new Renderer(image,picture.beginRecording(width,height)).draw(width,height);
		// Recording must be ended before the picture is returned and drawn.
		picture.endRecording();
		return picture;
	}

	// The image stretched to the given size; null when it has no <svg> root
	static Bitmap toBitmap(SvgImage image, int width, int height)
	{
		if( image.getRootElement() == null ) return null;
		// width and height must be positive, since createBitmap rejects empty sizes.
		Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		new Renderer(image,new Canvas(bitmap)).draw(width,height);
		return bitmap;
	}

	// The bounds of the image (its viewBox, else its size) fill the given size
	private void draw(int width, int height)
	{
		viewport=image.getBounds(DPI);
		// Empty or inverted bounds draw nothing, which also keeps the scale below from dividing by
		// zero.
		if( viewport.width() <= 0 || viewport.height() <= 0 ) return;
		// Each axis scales on its own, so the aspect ratio isn't kept: bounds of 200 by 100 drawn
		// into 400 by 400 scale by 2 and 4.
		canvas.scale(width/viewport.width(),height/viewport.height());
		// Applied after the scale, so the shift is in user units: bounds starting at (10,20) put
		// that point at the target's corner.
		canvas.translate(-viewport.left,-viewport.top);
		drawElement(image.getRootElement());
	}

	private void drawElement(SvgNamedElement element)
	{
		// Drawn only where they are referred to, or never
		if( element instanceof DefsElement || element instanceof ClipContainer || element instanceof Gradient ) return;
		// The parent's state is put back at the end even when the element is hidden, so its
		// siblings cascade from the right one.
		State parent=state;
		state=cascade(parent,element.getStyle());
		// A hidden element hides its whole subtree: its children aren't visited, whatever they
		// set.
		if( state.style.visible )
		{
			// One restoreToCount below undoes the transform, the viewport mapping and the opacity
			// layer together.
			int saved=canvas.save();
			if( element instanceof Transformable && ((Transformable)element).getMatrix() != null )
			{
				canvas.concat(((Transformable)element).getMatrix());
			}
			// The root was already mapped onto the target by draw.
			if( element instanceof SvgRoot && element != image.getRootElement() )
			{
				enterViewport((SvgRoot)element);
			}
			// Children are drawn into an offscreen layer that is blended once at this opacity, so
			// overlapping children don't show through each other.
			if( state.style.opacity < 1 )
			{
				canvas.saveLayerAlpha(null,alpha(state.style.opacity));
			}
			if( element instanceof TextElement )
			{
				// The text's position starts at (0,0) unless its own x or y sets it.
				drawTextContent((TextElement)element,new TextPainter(this,0,0));
			}
			else if( element instanceof SvgContainer )
			{
				for( Part child:((SvgContainer)element).getChildren() )
				{
					// Children of a non-text container must be SvgNamedElement; any other Part
					// fails this cast.
					drawElement((SvgNamedElement)child);
				}
			}
			else
			{
				// Everything else is treated as a shape; kinds toPath doesn't know give an empty
				// path.
				drawShape(element);
			}
			canvas.restoreToCount(saved);
		}
		state=parent;
	}

	// An <svg> inside another: placed at (x,y), its viewBox fitted to its width and height
	private void enterViewport(SvgRoot svg)
	{
		// Percentages here are of the root viewport, not of the enclosing svg; a missing x or y
		// counts as 0.
		canvas.translate(length(svg.x,X),length(svg.y,Y));
		RectF box=svg.getViewBox();
		// Without a usable viewBox or both sizes, nothing is scaled and the content keeps the
		// outer units, only shifted. Example: width 100 with a viewBox of 0 0 50 50 scales by 2.
		if( box != null && svg.width != null && svg.height != null && box.width() > 0 && box.height() > 0 )
		{
			canvas.scale(length(svg.width,X)/box.width(),length(svg.height,Y)/box.height());
			// Applied after the scale, so it is in viewBox units.
			canvas.translate(-box.left,-box.top);
		}
	}

	// The parent's style, less what isn't inherited, then what the element sets itself
	private State cascade(State parent, PaintState own)
	{
		// Paints are shared by reference, not copied: every State points at the same two Paint
		// objects.
		State result=new State();
		PaintState style;
		try
		{
			// The clone is what gets reset and overwritten, so the parent's style is never
			// changed.
			style=(PaintState)parent.style.clone();
		}
		catch(CloneNotSupportedException e)
		{
			// A failed clone is rethrown unchecked, so the drawing methods need no throws clause.
			throw new IllegalStateException(e);
		}
		style.reset();
		result.style=style;
		result.fontSize=parent.fontSize;
		result.fillPaint=parent.fillPaint;
		result.strokePaint=parent.strokePaint;
		// A null paint stands for inherit: the parent's stays
		if( own.hasFlag(PaintState.FLAG_FILL) && own.fill != null ) style.fill=own.fill;
		if( own.hasFlag(PaintState.FLAG_FILL_OPACITY) ) style.fillOpacity=own.fillOpacity;
		if( own.hasFlag(PaintState.FLAG_STROKE_PAINT) && own.strokePaint != null ) style.strokePaint=own.strokePaint;
		if( own.hasFlag(PaintState.FLAG_OPACITY) ) style.opacity=own.opacity;
		if( own.hasFlag(PaintState.FLAG_STROKE_WIDTH) ) style.strokeWidth=own.strokeWidth;
		if( own.hasFlag(PaintState.FLAG_CAP) ) style.cap=own.cap;
		if( own.hasFlag(PaintState.FLAG_JOIN) ) style.join=own.join;
		if( own.hasFlag(PaintState.FLAG_MITER_LIMIT) ) style.miterLimit=own.miterLimit;
		if( own.hasFlag(PaintState.FLAG_DASHES) ) style.dashes=own.dashes;
		if( own.hasFlag(PaintState.FLAG_DASH_OFFSET) ) style.dashOffset=own.dashOffset;
		if( own.hasFlag(PaintState.FLAG_STROKE_OPACITY) ) style.strokeOpacity=own.strokeOpacity;
		if( own.hasFlag(PaintState.FLAG_FONT_FAMILY) && own.fontFamilies != null ) style.fontFamilies=own.fontFamilies;
		if( own.hasFlag(PaintState.FLAG_WEIGHT) ) style.weight=own.weight;
		if( own.hasFlag(PaintState.FLAG_FONT_STYLE) ) style.fontStyle=own.fontStyle;
		if( own.hasFlag(PaintState.FLAG_VISIBLE) ) style.visible=own.visible;
		if( own.hasFlag(PaintState.FLAG_EVEN_ODD) ) style.evenOdd=own.evenOdd;
		if( own.hasFlag(PaintState.FLAG_FONT_SIZE) )
		{
			// A percentage of the parent's size; em against it too (state is still the parent)
			style.fontSize=own.fontSize;
			// Example: with a parent at 16 px, 150% gives 24 and 2em gives 32; other units go
			// through length like any other length.
			result.fontSize=own.fontSize.getUnit() == LengthUnit.percent ?
				own.fontSize.getValue()*parent.fontSize/100 : length(own.fontSize,OTHER);
		}
		return result;
	}

	// A length in user units; a percentage is taken of the viewport's width, height or their normalized diagonal
	private float length(Length len, int axis)
	{
		// A missing attribute counts as 0.
		if( len == null ) return 0;
		switch( len.getUnit() )
		{
		case em: return len.getValue()*state.fontSize;
		// ex is taken as half the font size: 3ex at 16 px gives 24.
		case ex: return len.getValue()*state.fontSize/2;
		case percent:
			float base=axis == X ? viewport.width() : axis == Y ? viewport.height() :
				(float)(Math.hypot(viewport.width(),viewport.height())/Math.sqrt(2));
			return len.getValue()*base/100;
		// Absolute units are taken at DPI, so 1in gives 96.
		default: return len.toPixels(DPI);
		}
	}

	private static int alpha(float opacity)
	{
		// Clamped to 0..1 first; 0.5 gives round(127.5), that is 128.
		return Math.round(Math.max(0,Math.min(1,opacity))*255);
	}

	private Path toPath(SvgNamedElement element)
	{
		// Null means there is nothing to draw for this element.
		Path path=new Path();
		if( element instanceof RectangleShape )
		{
			RectangleShape rect=(RectangleShape)element;
			float x=length(rect.x,X), y=length(rect.y,Y), width=length(rect.width,X), height=length(rect.height,Y);
			// A zero or negative width or height draws nothing.
			if( width <= 0 || height <= 0 ) return null;
			// A missing radius takes the other's value
			float rx=length(rect.rx != null ? rect.rx : rect.ry,X), ry=length(rect.ry != null ? rect.ry : rect.rx,Y);
			// Each radius is capped at half its side: rx 15 on a width of 20 becomes 10.
			path.addRoundRect(new RectF(x,y,x+width,y+height),Math.min(rx,width/2),Math.min(ry,height/2),Path.Direction.CW);
		}
		else if( element instanceof CircleShape )
		{
			CircleShape circle=(CircleShape)element;
			float r=length(circle.r,OTHER);
			if( r <= 0 ) return null;
			path.addCircle(length(circle.cx,X),length(circle.cy,Y),r,Path.Direction.CW);
		}
		else if( element instanceof EllipseShape )
		{
			EllipseShape ellipse=(EllipseShape)element;
			float cx=length(ellipse.cx,X), cy=length(ellipse.cy,Y), rx=length(ellipse.rx,X), ry=length(ellipse.ry,Y);
			if( rx <= 0 || ry <= 0 ) return null;
			path.addOval(new RectF(cx-rx,cy-ry,cx+rx,cy+ry),Path.Direction.CW);
		}
		else if( element instanceof LineShape )
		{
			LineShape line=(LineShape)element;
			path.moveTo(length(line.x1,X),length(line.y1,Y));
			path.lineTo(length(line.x2,X),length(line.y2,Y));
		}
		else if( element instanceof PolylineShape )
		{
			FloatList points=((PolylineShape)element).points;
			// points holds x,y pairs in one flat list; fewer than one pair draws nothing.
			if( points.size() < 2 ) return null;
			path.moveTo(points.get(0),points.get(1));
			// An odd trailing value is ignored: five values give two points.
			for( int i=2; i+1 < points.size(); i+=2 )
			{
				path.lineTo(points.get(i),points.get(i+1));
			}
			// A PolygonShape reaches this only as a PolylineShape; close adds the segment back to
			// the first point.
			if( element instanceof PolygonShape ) path.close();
		}
		else if( element instanceof PathData )
		{
			path=((PathData)element).getPath();
		}
		return path;
	}

	private void drawShape(SvgNamedElement element)
	{
		Path path=toPath(element);
		if( path == null ) return;
		// Set on every draw, because the path may come from the element itself.
		path.setFillType(state.style.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
		RectF box=new RectF();
		// These are the exact bounds of the geometry; bounding-box gradients are mapped onto this
		// box.
		path.computeBounds(box,true);
		preparePaints(box);
		// The fill goes first so the stroke is painted over it.
		if( state.hasFill ) canvas.drawPath(path,state.fillPaint);
		if( state.hasStroke ) canvas.drawPath(path,state.strokePaint);
	}

	// Fill and stroke of the current style; box is the bounding box of what they paint
	private void preparePaints(RectF box)
	{
		PaintState style=state.style;
		state.fillPaint.setStyle(Paint.Style.FILL);
		// setPaint is false for none, an unresolved reference or a gradient without stops, and
		// then no fill is drawn.
		state.hasFill=setPaint(state.fillPaint,style.fill,style.fillOpacity,box);
		Paint stroke=state.strokePaint;
		float width=length(style.strokeWidth,OTHER);
		// A zero or negative width skips setPaint altogether; the stroke paint keeps its previous
		// shader and colour but isn't drawn.
		state.hasStroke=width > 0 && setPaint(stroke,style.strokePaint,style.strokeOpacity,box);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(width);
		// Anything but round or square gives a butt cap; anything but round or bevel gives a miter
		// join.
		stroke.setStrokeCap(style.cap == LineCap.ROUNDED ? Paint.Cap.ROUND : style.cap == LineCap.SQUARE ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
		stroke.setStrokeJoin(style.join == LineJoin.ROUND ? Paint.Join.ROUND : style.join == LineJoin.BEVEL ? Paint.Join.BEVEL : Paint.Join.MITER);
		stroke.setStrokeMiter(style.miterLimit);
		// Cleared on every call because the paint is shared: a dash set for one element would
		// otherwise stick to the next.
		stroke.setPathEffect(null);
		if( style.dashes != null )
		{
			// An odd count of dashes is repeated to give an even one
			int count=style.dashes.length;
			// Example: dashes 5,3,2 become 5,3,2,5,3,2.
			float[] intervals=new float[count%2 == 0 ? count : count*2];
			for( int i=0; i < intervals.length; i++ )
			{
				intervals[i]=length(style.dashes[i%count],OTHER);
			}
			stroke.setPathEffect(new DashPathEffect(intervals,length(style.dashOffset,OTHER)));
		}
	}

	// False when the value paints nothing: none, or a reference to nothing with no fallback
	private boolean setPaint(Paint paint, Resettable value, float opacity, RectF box)
	{
		// Cleared first so a colour doesn't keep the gradient of the previous element.
		paint.setShader(null);
		if( value instanceof LabeledRef )
		{
			LabeledRef ref=(LabeledRef)value;
			// A target that is missing or isn't a gradient falls through to the fallback; a null
			// fallback ends as false below.
			Part target=image.findElement(ref.getUri());
			if( target instanceof Gradient ) return setGradient(paint,(Gradient)target,opacity,box);
			return setPaint(paint,ref.getFallback(),opacity,box);
		}
		if( !(value instanceof IntValue) ) return false;
		// The colour is 0xRRGGBB: it is made opaque, then its alpha is replaced by the opacity;
		// 0xFF0000 at 0.5 gives alpha 128.
		paint.setColor(0xFF000000|((IntValue)value).getValue());
		paint.setAlpha(alpha(opacity));
		return true;
	}

	// The stops of a gradient, or those of the gradient its href names when it has none
	private List<OffsetElement> getStops(Gradient gradient)
	{
		List<OffsetElement> stops=new ArrayList<OffsetElement>();
		// Only stop children are kept; other children are ignored.
		for( Part child:gradient.getChildren() )
		{
			if( child instanceof OffsetElement ) stops.add((OffsetElement)child);
		}
		if( stops.isEmpty() && gradient.href != null )
		{
			Part target=image.findElement(gradient.href);
			// A gradient naming itself is not followed.
			if( target instanceof Gradient && target != gradient ) return getStops((Gradient)target);
		}
		return stops;
	}

	private boolean setGradient(Paint paint, Gradient gradient, float opacity, RectF box)
	{
		List<OffsetElement> stops=getStops(gradient);
		if( stops.isEmpty() ) return false;
		// Android gradients need at least two colours; a lone stop is doubled below.
		int count=Math.max(2,stops.size());
		int[] colors=new int[count];
		float[] offsets=new float[count];
		float last=0;
		for( int i=0; i < stops.size(); i++ )
		{
			PaintState style=stops.get(i).getStyle();
			// No stop-color gives IntValue.ZERO, and no stop-opacity gives full opacity.
			Resettable color=style.hasFlag(PaintState.FLAG_STOP_COLOR) ? style.stopColor : IntValue.ZERO;
			float stopOpacity=style.hasFlag(PaintState.FLAG_STOP_OPACITY) ? style.stopOpacity : 1;
			// The stop's alpha comes from stop-opacity, and any alpha bits of the colour are
			// masked off: 0x00FF00 at 0.5 gives 0x8000FF00. A colour that isn't an IntValue gives
			// transparent.
			colors[i]=color instanceof IntValue ? (alpha(stopOpacity)<<24)|(((IntValue)color).getValue()&0xFFFFFF) : 0;
			// Each offset is at least the one before
			offsets[i]=last=Math.max(last,stops.get(i).offset);
		}
		if( stops.size() == 1 )
		{
			// Example: one stop c at 0.3 gives colours c, c at offsets 0.3 and 1, so the paint is
			// c everywhere.
			colors[1]=colors[0];
			offsets[1]=1;
		}
		// Bounding-box units apply unless userSpaceOnUse is given, including when units is null.
		boolean boxUnits=!"userSpaceOnUse".equals(gradient.units);
		// Any other spread, including none, pads with the end colours.
		Shader.TileMode mode="reflect".equals(gradient.spread) ? Shader.TileMode.MIRROR :
			"repeat".equals(gradient.spread) ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
		Shader shader;
		if( gradient instanceof LinearGradient )
		{
			LinearGradient linear=(LinearGradient)gradient;
			// The defaults run from 0% to 100% across at 0% height, giving a left-to-right
			// gradient.
			shader=new android.graphics.LinearGradient(coord(linear.x1,0,X,boxUnits),coord(linear.y1,0,Y,boxUnits),
				coord(linear.x2,100,X,boxUnits),coord(linear.y2,0,Y,boxUnits),colors,offsets,mode);
		}
		else
		{
			// The focal point (fx, fy) needs a two-point gradient, which Android has only from API 31
			RadialGradient radial=(RadialGradient)gradient;
			// Radius and centre default to 50%.
			float r=coord(radial.r,50,OTHER,boxUnits);
			if( r <= 0 )
			{
				// A zero or negative radius paints the last colour flat, its alpha being that
				// stop's own.
				paint.setColor(colors[count-1]);
				return true;
			}
			shader=new android.graphics.RadialGradient(coord(radial.cx,50,X,boxUnits),coord(radial.cy,50,Y,boxUnits),r,colors,offsets,mode);
		}
		Matrix matrix=new Matrix();
		// In box units the shader is built in the unit square and this matrix maps it onto the
		// box: for a box from (10,20) to (110,70), a centre of 0.5,0.5 lands at (60,45) and a
		// radius of 0.5 becomes 50 by 25.
		if( boxUnits )
		{
			matrix.setScale(box.width(),box.height());
			matrix.postTranslate(box.left,box.top);
		}
		// preConcat applies gradientTransform in the gradient's own coordinates, before the box
		// mapping.
		if( gradient.getMatrix() != null ) matrix.preConcat(gradient.getMatrix());
		shader.setLocalMatrix(matrix);
		// Opaque black is set so the shader's colours pass through unchanged, with the paint alpha
		// carrying the opacity.
		paint.setColor(0xFF000000);
		paint.setAlpha(alpha(opacity));
		paint.setShader(shader);
		return true;
	}

	// A gradient coordinate: a fraction of the bounding box, or a length in user space; the default is a percentage
	private float coord(Length len, float percent, int axis, boolean boxUnits)
	{
		// Example: a missing x2 becomes 100%.
		if( len == null ) len=new Length(percent,LengthUnit.percent);
		// In user space a percentage is of the root viewport, like any length.
		if( !boxUnits ) return length(len,axis);
		// In box units, 25% and a plain 0.25 both give 0.25; any other unit is taken as its bare
		// value.
		return len.getUnit() == LengthUnit.percent ? len.getValue()/100 : len.getValue();
	}

	// Text: the first x, y, dx, dy of a text or tspan place what follows; each run is drawn after the one before
	private void drawTextContent(ContainerElement text, TextPainter painter)
	{
		// Only the first value of each list is used; without x or y the text goes on from where
		// the painter left it.
		float x=text.x != null ? length(text.x.get(0),X) : painter.getX();
		float y=text.y != null ? length(text.y.get(0),Y) : painter.getY();
		// dx shifts whichever x was chosen: a painter at 40 with dx 5 gives 45.
		if( text.dx != null ) x+=length(text.dx.get(0),X);
		if( text.dy != null ) y+=length(text.dy.get(0),Y);
		painter.setPosition(x,y);
		for( Part part:text.getChildren() )
		{
			if( part instanceof TextNode )
			{
				drawTextRun(((TextNode)part).getText(),painter);
			}
			else
			{
				// A tspan cascades like an element and the state is put back after it; a hidden
				// tspan draws none of its content. Parts that aren't TextNode must be
				// TspanElement.
				State parent=state;
				state=cascade(parent,((TspanElement)part).getStyle());
				if( state.style.visible ) drawTextContent((TspanElement)part,painter);
				state=parent;
			}
		}
	}

	private void drawTextRun(String run, TextPainter painter)
	{
		// Null or empty runs draw nothing.
		if( run == null || run.isEmpty() ) return;
		PaintState style=state.style;
		// Weights of 600 and above, or exactly 1, select bold; any non-zero fontStyle selects
		// italic.
		int face=(style.weight >= 600 || style.weight == 1 ? Typeface.BOLD : 0)|(style.fontStyle != 0 ? Typeface.ITALIC : 0);
		// Only the first family is tried; with none, Typeface.create gives the default family.
		Typeface typeface=Typeface.create(style.fontFamilies != null ? style.fontFamilies.get(0) : null,face);
		// Both paints get the font, since either may draw this run.
		for( Paint paint:new Paint[] {state.fillPaint,state.strokePaint} )
		{
			paint.setTypeface(typeface);
			paint.setTextSize(state.fontSize);
		}
		Paint.FontMetrics metrics=state.fillPaint.getFontMetrics();
		float x=painter.getX(), y=painter.getY();
		// The run's box, used by bounding-box gradients, spans its measured width and runs from
		// ascent to descent around the baseline: at (10,100) with ascent -12, descent 3 and width
		// 50 it is (10,88) to (60,103).
		preparePaints(new RectF(x,y+metrics.ascent,x+state.fillPaint.measureText(run),y+metrics.descent));
		// The paints are ready before this call; the painter was given this renderer when it was
		// built.
		painter.drawText(run);
	}
}
