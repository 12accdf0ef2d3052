package fr.pcsoft.wdjava.ui.svg;

final class IntValue implements Resettable
{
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
    @Override
    public void reset()
    {
    }
    final int getValue()
    {
        return value;
    }
}
