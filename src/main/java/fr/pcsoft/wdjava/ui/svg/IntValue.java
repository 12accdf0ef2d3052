/*
 * Wraps an int as a Resettable; of(0) returns the shared ZERO and any other value gets a new
 * instance.
 */
package fr.pcsoft.wdjava.ui.svg;

final class IntValue implements Resettable
{
	public final static IntValue ZERO=new IntValue(0);
	int value=0;
	private IntValue(int value)
	{
		this.value=value;
	}
	// Zero is shared through the common instance
	public final static IntValue of(int value)
	{
		return (value==0)?ZERO:new IntValue(value);
	}
    /**
     * Empty, so reset calls on the shared ZERO leave it unchanged.
     */
    @Override
    public void reset()
    {
    }
    final int getValue()
    {
        return value;
    }
}
