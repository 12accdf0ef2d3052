package fr.pcsoft.wdjava.ui.svg;

final class LabeledRef implements Resettable
{
	private String text;
    private Resettable next;

	public LabeledRef(String text,Resettable next)
	{
		this.text=text;
		this.next=next;
	}
    
    @Override
    public void reset()
    {
        text=null;
        if( next != null )
        {
            next.reset();
            next=null;
        }
    }

    public final Resettable getNext()
    {
        return next;
    }

    public final String getText()
    {
        return text;
    }
}
