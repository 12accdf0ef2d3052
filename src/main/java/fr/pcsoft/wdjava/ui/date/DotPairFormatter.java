package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DotPairFormatter implements TextFormatter
{

	final InputMaskFilter owner;
	DotPairFormatter(InputMaskFilter owner)
	{
		this.owner = owner;

	}

	/**
	 * groups the digits in pairs separated by dots
	 */
	@Override
	public String format(String texteAffiche, int positionCurseur, ChampTexte champsTexte)
	{
		if (!(texteAffiche.equals(""))) {
			StringBuffer nv = new StringBuffer();
			int loc = texteAffiche.length();
			int i = 0;
			char r;
			
			//extracting digit
			StringBuffer prefixgroupe = new StringBuffer();
			
			while (i<loc)
			{
				
				r = texteAffiche.charAt(i);
				if (Character.isDigit(r)) {
					prefixgroupe.append(r);
				}
				i++;
				
			}
			
			int size = prefixgroupe.length();
			//odd count: the first digit stands alone
			if (size%2!=0) {
				nv.append(prefixgroupe.charAt(0));
				if (size>1) {
					nv.append('.');
				}
				i=1;
			} else {
				i=0;
			}
			while (i<size-1)
			{
				nv.append(prefixgroupe.charAt(i));
				i++;
				nv.append(prefixgroupe.charAt(i));
				if (i+1<size) {
					nv.append('.');
				}
				i++;
				
			}
			texteAffiche = nv.toString();
		}

		return texteAffiche;
	}

}
