/*
 * Scans one attribute string with a cursor. Each next method skips leading whitespace (nextFloat
 * and nextFunction also skip one comma), then reads its token and advances. When no token is
 * there, it restores the cursor and returns a sentinel: NaN, Integer.MIN_VALUE, -1 or null. The
 * inUse flag lets one instance be shared: reset points it at a new string and marks it taken, and
 * release frees it.
 */
package fr.pcsoft.wdjava.ui.svg;

// Reads the values of the attributes: numbers, lengths, path commands, functions, words
final class Tokenizer
{
	private static final String COMMANDS="MmLlHhVvCcSsQqTtAaZz";
	private String data;
	private int pos;
	private boolean inUse;

	Tokenizer(String data)
	{
		reset(data);
	}

	// Reads another text; in use until released
	void reset(String data)
	{
		this.data=data;
		this.pos=0;
		this.inUse=true;
	}

	boolean isInUse()
	{
		return inUse;
	}

	void release()
	{
		inUse=false;
	}

	boolean isEnd()
	{
		return pos >= data.length();
	}

	private char current()
	{
		return data.charAt(pos);
	}

	void skipWhitespace()
	{
		while( !isEnd() && Character.isWhitespace(current()) ) pos++;
	}

	// Skips whitespace and at most one comma; true if anything was skipped
	boolean skipSeparator()
	{
		int start=pos;
		skipWhitespace();
		if( consume(',') ) skipWhitespace();
		// Example: " , 3" skips to the 3 and gives true; ",,3" skips only the first comma.
		return pos > start;
	}

	boolean consume(char c)
	{
		if( isEnd() || current() != c ) return false;
		pos++;
		return true;
	}

	private int skipDigits()
	{
		int start=pos;
		while( !isEnd() && current() >= '0' && current() <= '9' ) pos++;
		return pos-start;
	}

	// A number, after an optional separator: sign, digits, fraction, exponent; NaN if none
	float nextFloat()
	{
		skipSeparator();
		int start=pos;
		if( !consume('+') ) consume('-');
		int digits=skipDigits();
		if( consume('.') ) digits+=skipDigits();
		// A sign or dot without digits is no number: "." gives NaN with the cursor back where it
		// was, while "-.5" gives -0.5.
		if( digits == 0 )
		{
			pos=start;
			return Float.NaN;
		}
		int mantissa=pos;
		if( consume('e') || consume('E') )
		{
			if( !consume('+') ) consume('-');
			// Without digits the letter starts a unit (em, ex)
			if( skipDigits() == 0 ) pos=mantissa;
		}
		// Float.parseFloat accepts forms such as "5." and ".5" taken here.
		return Float.parseFloat(data.substring(start,pos));
	}

	// An integer; Integer.MIN_VALUE if none
	int nextInt()
	{
		skipWhitespace();
		int start=pos;
		if( !consume('+') ) consume('-');
		if( skipDigits() == 0 )
		{
			pos=start;
			return Integer.MIN_VALUE;
		}
		// More digits than an int holds make parseInt throw NumberFormatException.
		return Integer.parseInt(data.substring(start,pos));
	}

	// A flag of an arc: one character 0 or 1, -1 otherwise
	int nextFlag()
	{
		skipWhitespace();
		// One character each, so "10" gives flag 1 then flag 0 with no separator between.
		if( consume('0') ) return 0;
		if( consume('1') ) return 1;
		return -1;
	}

	// A number and its unit; null if there is no number
	Length nextLength()
	{
		float value=nextFloat();
		if( Float.isNaN(value) ) return null;
		if( consume('%') ) return new Length(value,LengthUnit.percent);
		// Only a two-letter suffix is tried; when LengthUnit doesn't know it, the cursor stays
		// after the number and the length has no unit.
		if( pos+2 <= data.length() )
		{
			LengthUnit unit=LengthUnit.getUnitBySuffix(data.substring(pos,pos+2));
			if( unit != null )
			{
				pos+=2;
				return new Length(value,unit);
			}
		}
		return new Length(value);
	}

	boolean hasCommand()
	{
		// Looks at the current character without skipping whitespace.
		return !isEnd() && COMMANDS.indexOf(current()) >= 0;
	}

	// The letter of a path command, -1 if none
	int nextCommand()
	{
		skipWhitespace();
		// The letter is returned as an int so -1 can mark its absence.
		return hasCommand() ? data.charAt(pos++) : -1;
	}

	// The name of a function, its "(" read; null if none
	String nextFunction()
	{
		skipSeparator();
		int start=pos;
		while( !isEnd() && Character.isLetter(current()) ) pos++;
		int end=pos;
		skipWhitespace();
		// Example: "translate(10,20)" gives "translate" with the cursor at 10; letters with no "("
		// give null, leaving the cursor after the skipped separator.
		if( end == start || !consume('(') )
		{
			pos=start;
			return null;
		}
		return data.substring(start,end);
	}

	// A word: the text up to the given character or a whitespace; null if empty
	String readUntil(char stop)
	{
		int start=pos;
		while( !isEnd() && current() != stop && !Character.isWhitespace(current()) ) pos++;
		return pos > start ? data.substring(start,pos) : null;
	}

	// A text between single or double quotes; null if none
	String nextQuoted()
	{
		skipWhitespace();
		if( isEnd() || (current() != '\'' && current() != '"') ) return null;
		// Only the same kind of quote closes, so 'a"b' gives a"b; without a closing quote the
		// cursor stays on the opening one.
		int end=data.indexOf(current(),pos+1);
		if( end < 0 ) return null;
		String text=data.substring(pos+1,end);
		pos=end+1;
		return text;
	}

	String remaining()
	{
		// Everything left is returned, and the tokenizer is then at its end.
		String rest=data.substring(pos);
		pos=data.length();
		return rest;
	}
}
