/*
 * Edit buffer for a date mask, holding the mask template, the current text and a cursor.
 * setTemplate resets the text to the template, setText fills the placeholders in order, and
 * replace overwrites in place and restores template characters for the part it clears, so
 * positions after an edit never move.
 */
package fr.pcsoft.wdjava.ui.date;

/**
 * Texte saisi dans un masque de date : le gabarit du masque dont les caractères
 * PLACEHOLDER reçoivent les chiffres ; la saisie remplace les caractères sans décaler la suite.
 */
class DateTextBuffer
{
	private String template = "";
	private String text = "";
	private int cursorPosition = 0;

	DateTextBuffer()
	{
	}

	public String getText()
	{
		return text;
	}

	/**
	 * Le gabarit, rempli des caractères donnés dans l'ordre ; ceux en trop suivent.
	 */
	public void setText(String value)
	{
		StringBuilder sb = new StringBuilder(template.length() + value.length());
		int next = 0;
		for(int i = 0; i < template.length(); i++)
		{
			char c = template.charAt(i);
			// With a template PP/PP, P being PLACEHOLDER, the value 1231 gives 12/31; with 123 the
			// last placeholder stays as it is.
			sb.append(c == DateMaskHandler.PLACEHOLDER && next < value.length() ? value.charAt(next++) : c);
		}
		// Characters left over once every placeholder is filled are appended, so the text can be
		// longer than the template.
		text = sb.append(value.substring(next)).toString();
		cursorPosition = text.length();
	}

	/**
	 * Écrit value à partir de start sur au moins replacedLength caractères ; ce qu'elle ne couvre
	 * pas de ces caractères reprend le gabarit.
	 */
	public void replace(int start, int replacedLength, String value)
	{
		start = Math.min(start, text.length());
		// The span covers the longer of replacedLength and value, clipped to the text: text 12/31,
		// start 1, length 2, value 9 gives end 3.
		int end = Math.min(start + Math.max(replacedLength, value.length()), text.length());
		int restored = Math.min(start + value.length(), end);
		// Positions the value does not cover take the template character back: in that example
		// restored is 2, the fill is the template's "/", and 12/31 becomes 19/31.
		String fill = template.substring(Math.min(restored, template.length()), Math.min(end, template.length()));
		text = text.substring(0, start) + value + fill + text.substring(end);
		// The cursor goes right after the inserted value, before any restored template characters.
		cursorPosition = start + value.length();
	}

	public int getCursorPosition()
	{
		return cursorPosition;
	}

	public void setTemplate(String value)
	{
		template = value;
		text = value;
		cursorPosition = 0;
	}

	public void release()
	{
		// Clears template and text but leaves the cursor position as it was.
		template = "";
		text = "";
	}
}
