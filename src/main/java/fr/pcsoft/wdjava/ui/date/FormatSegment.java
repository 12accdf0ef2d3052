/*
 * Holds one segment of a format as a position, a kind code and a length, tied to a
 * DateMaskHandler. The segment text passed to the constructor is not stored, and only the position
 * can change after construction.
 */
package fr.pcsoft.wdjava.ui.date;

class FormatSegment
{
	final DateMaskHandler owner;
	private int position;
	private int kind;
	private int length;

	
	public FormatSegment(DateMaskHandler owner, String aSegment,int position,int kind,int length)
	{
		 this.owner = owner;
		
		this.position = position;
		this.kind = kind;
		this.length = length;
		
	}

	/**
	 * @return position
	 */
	public int getPosition()
	{
		return position;
	}
	/**
	 * @param position position à modifier
	 */
	public void setPosition(int position)
	{
		this.position = position;
	}
	/**
	 * @return length
	 */
	public int getLength()
	{
		return length;
	}
	/**
	 * @return kind
	 */
	public int getKind()
	{
		return kind;
	}

}
