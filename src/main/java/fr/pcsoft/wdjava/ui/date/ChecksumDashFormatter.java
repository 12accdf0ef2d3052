/*
 * Shapes typed input into dash-separated digit groups and closes the input with a computed check
 * digit. format only acts on a single typed character that is a digit or a dash. It splits the
 * field's displayed text on dashes, and the number of groups so far and the length of the last
 * group decide whether the character is dropped, kept, or followed by an inserted dash. Whenever a
 * dash is added, the new cursor position is written into both slots of the static
 * InputMaskFilter.matchBounds.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ChecksumDashFormatter implements TextFormatter
{
	final InputMaskFilter owner;
	ChecksumDashFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * Inserts dashes between the digit groups and appends a check digit.
	 */
	@Override
	public String format(String texte, int positionCurseur, ChampTexte champsTexte)
	{
		if (texte.length() == 1) {
			char carATraiter = texte.charAt(0);
			if (((Character.isDigit(carATraiter))
				|| (carATraiter == '-'))) {
				int index;
				int position;
				
				String displayed = champsTexte.getTexteAffiche();
				// The -1 limit keeps a trailing empty group, so "12-" splits into ["12",""] and
				// the new character counts as position 0 of group 1.
				String[] groups = displayed.split("-",-1);
				index = groups.length-1;
				position = groups[index].length();
				
				switch (index) {
				
				 case 0:
					
					{

						
						// Group 0 is full at three characters, so anything but a dash is discarded
						// by emptying texte.
						if ((position == 3)&&(carATraiter!='-')) {
							texte = "";
							break;
						}
						
						// The third digit of group 0 (position 2) gets a dash after it, and both
						// bounds move past the digit and the dash: displayed length + 2.
						if (    (Character.isDigit(carATraiter))
						        &&(position == 2)) {
							texte+='-';
							InputMaskFilter.matchBounds[0] = displayed.length()+2;
								InputMaskFilter.matchBounds[1] = displayed.length()+2;
						}

						break;
					}

				case 1:
					
					{
						
						// Group 1 is full at five characters and gets its dash once the fifth
						// digit is typed.
						if ((position == 5)&&(carATraiter!='-')) {
							texte = "";
							break;
						}
						
						if (    (Character.isDigit(carATraiter))
						        &&(position == 4)) {
							texte+='-';
							InputMaskFilter.matchBounds[0] = displayed.length()+2;
								InputMaskFilter.matchBounds[1] = displayed.length()+2;
						}

						break;
					}

				case 2:
					
					{
						
						// Groups 1 and 2 share a budget: with a 4-digit group 1, group 2 is full
						// at 4 and gets its dash when the fourth digit is typed.
						if ((position == 8-groups[1].length())&&(carATraiter!='-')) {
							texte = "";
							break;
						}

						if (    (Character.isDigit(carATraiter))
						        &&(position == (7-groups[1].length()))) {
							texte+='-';
							InputMaskFilter.matchBounds[0] = displayed.length()+2;
								InputMaskFilter.matchBounds[1] = displayed.length()+2;
						}

						break;
					}

				case 3:
					
					{

						// Group 3's limit shrinks by the lengths of groups 1 and 2: with 4 and 4
						// it is full at 1, so the digit typed at position 0 adds the check digit.
						if ((position == 9-(groups[1].length()+groups[2].length()))&&(carATraiter!='-')) {
							texte = "";
							break;
						}

						if (    (Character.isDigit(carATraiter))
						        &&(position == (8-(groups[1].length()+groups[2].length())))) {
							texte+='-';
							// The check digit covers the text as it will read after insertion at
							// the cursor, with dashes removed.
							String strCle = StringHelper.replace(displayed.substring(0,positionCurseur)+texte+displayed.substring(positionCurseur),"-","");
							final int nTailleStr = strCle.length();
							int cle = 0;
							for (int i = 0;i < nTailleStr;i++)
							{
								char cCheck = strCle.charAt(i);
								// Weights alternate 1 and 3 from the first digit: "123" gives 1 +
								// 6 + 3 = 10.
								if ((i%2) == 0) {
									cle+= Character.digit(cCheck, 10);
								} else {
									cle+= Character.digit(cCheck, 10)*3;
								}
							}
							// For a sum of 37 this gives 3; a sum ending in 0 gives 10, which
							// becomes 0.
							cle = 10-(cle%10);
							if (cle == 10) {
								cle = 0;
							}
							if (cle != 10) {
								texte+=cle;
							} else {
								texte+="";
							}
							// texte now holds the digit, the dash and the check digit, so the
							// bounds move to displayed length + 3.
							InputMaskFilter.matchBounds[0] = displayed.length()+texte.length();
								InputMaskFilter.matchBounds[1] = displayed.length()+texte.length();
						}

						break;
					}

				case 4:
					
					{
						// Group 4 holds only the check digit, so a second character or any
						// non-digit is dropped.
						if ((!Character.isDigit(carATraiter))||(position == 1)) {
							texte = "";
							break;
						}
						break;
					}

				default:
					break;

				}
			}

		}
		return texte;
	}

}
