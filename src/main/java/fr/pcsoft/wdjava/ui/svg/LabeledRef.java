/*
 * Pairs a reference string with a fallback Resettable. reset clears the string and resets, then
 * drops, the fallback, so both getters return null afterwards.
 */
package fr.pcsoft.wdjava.ui.svg;

final class LabeledRef implements Resettable
{
	private String uri;
    private Resettable fallback;

	public LabeledRef(String uri,Resettable fallback)
	{
		this.uri=uri;
		this.fallback=fallback;
	}
    
    @Override
    public void reset()
    {
        uri=null;
        if( fallback != null )
        {
            fallback.reset();
            fallback=null;
        }
    }

    public final Resettable getFallback()
    {
        return fallback;
    }

    public final String getUri()
    {
        return uri;
    }
}
