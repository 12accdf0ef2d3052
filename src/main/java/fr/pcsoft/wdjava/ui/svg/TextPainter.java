/*
 * Draws a run of words along one baseline through the Renderer's canvas, keeping a pen position
 * that setPosition can move. Each drawText paints with the fill and stroke paints that the
 * renderer state enables, then moves x to the right.
 */
package fr.pcsoft.wdjava.ui.svg;

class TextPainter implements TextSink
{
    final Renderer renderer;
    private float x;
    private float y;

	public TextPainter(Renderer renderer,float x,float y)
	{
        this.renderer=renderer;
		this.x=x;
        this.y=y;
	}

    public final float getY()
    {
        return y;
    }
    
    public final void setPosition(float x,float y)
    {
        this.x=x;
        this.y=y;
    }

	// Draws the word at the current position, then advances x by its width
	@Override
	public  void drawText(String word)
	{
	    if( this.renderer.state.style.visible )
        {
	        if( this.renderer.state.hasFill )
	        {
	            this.renderer.canvas.drawText(word,x,y,this.renderer.state.fillPaint );
	        }
	        if( this.renderer.state.hasStroke )
	        {
	        	this.renderer.canvas.drawText(word,x,y,this.renderer.state.strokePaint );
	        }
        }
	    // Runs even for hidden or unpainted words, so they still take up space; the width always
	    // comes from the fill paint.
	    x+=this.renderer.state.fillPaint.measureText( word );
	}
    public final float getX()
    {
        return x;
    }
}
