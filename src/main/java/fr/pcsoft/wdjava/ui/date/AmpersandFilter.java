/*
 * Formatter for input masks that replaces every ampersand in the content with the character "1";
 * the offset and field arguments are ignored.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class AmpersandFilter implements TextFormatter {

	final InputMaskFilter outer;
	
	AmpersandFilter(InputMaskFilter inputMaskFilter) {
		this.outer = inputMaskFilter;
	}

	@Override
	public String format(final String a_sContent, final int a_iOffsetToReplace, final ChampTexte inputField) {
		// Null content is returned as null.
		if( a_sContent != null ) {
			return StringHelper.replace(a_sContent, "&", "1");
		}
		return a_sContent;
	}

}
