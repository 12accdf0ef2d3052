package fr.pcsoft.wdjava.ui.date;

class FormatSegment
{
	final DateMaskHandler owner;
	private int position;
	private int length;
	private int limit;

	
	public FormatSegment(DateMaskHandler owner, String aSegment,int position,int length,int limit)
	{
		 this.owner = owner;
		
		  this.position = 0;

			  this.length = 15;

			  this.limit = 0;

		this.position = position;
		this.length = length;
		this.limit = limit;
		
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
	 * @return limit
	 */
	public int getLimit()
	{
		return limit;
	}
	/**
	 * @return length
	 */
	public int getLength()
	{
		return length;
	}

}
