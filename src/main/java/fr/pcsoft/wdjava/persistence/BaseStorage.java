/*
 * Creates persistence supports and gives them shared defaults. create maps type codes 1 to 4 to a
 * SharedPreferencesStorage, FileStorage or ObjectStorage; any other code reports an error and
 * returns null. Subclasses inherit empty flush, updateChamp and attachWindow methods, an empty
 * label, and a recursive path builder. Error messages come from a static table filled at class
 * load by decodeString.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.SuperChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class BaseStorage implements Storage
{
	private static final String[] strings= { decodeString(toXorChars("")),//$NON-NLS-1$
											decodeString(toXorChars("")) //$NON-NLS-1$
	};

	/**
	 * Crée le support de persistence du type demandé (de 1 à 4).
	 */
	public static Storage create(int type,
									Object arg)
	{
		BaseStorage support;
		switch (type)
		{
		case 1:
			// Types 1 and 2 call arg.toString(), so arg must not be null for them.
			support= new SharedPreferencesStorage(arg.toString());
			break;
		case 2:
			support= new FileStorage(arg.toString());
			break;
		case 3:
		{
			// Types 3 and 4 both build an ObjectStorage after this version check against FROYO;
			// they differ only in the second argument, 0 or 1.
			if(!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
				WDErreurManager.reportError(LocalizedMessages.formatMessageNoArgsB(strings[1]));
			support= new ObjectStorage(arg, 0);
		}
			break;
		case 4:
		{
			if(!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
				WDErreurManager.reportError(LocalizedMessages.formatMessageNoArgsB(strings[1]));
			support= new ObjectStorage(arg, 1);
		}
			break;
		default:
			WDErreurManager.reportError(LocalizedMessages.formatMessageNoArgsB(strings[0]));
			support= null;
			break;
		}
		return support;
	}

	protected BaseStorage()
	{
		super();
	}

	@Override
	public void flush()
	{

	}

	@Override
	public String buildPath(final String path,
							final Champ childChamp,
							final String separator)
	{
		final SuperChamp champParent= childChamp.getSuperChamp();
		// Climbs the SuperChamp chain, putting separator and each parent name in front, and stops
		// when getSuperChamp returns null; path "/x" under B inside A gives "/A/B/x", without
		// childChamp's own name.
		return champParent==null
				? path
				: buildPath(separator+champParent.getNom()+path, champParent, separator);		
	}
	
	@Override
	public void updateChamp(final Champ champ, final boolean bInclureOccurences)
	{

	}

	@Override
	public void attachWindow(final WDFenetre fenetre)
	{

	}

	@Override
	public String getLabel(final UIElement element)
	{
		return "";
	}

	private static String decodeString(char[] tabl)
	{
		final int length= tabl.length;
		for (int i= 0; length > i; ++i)
		{
			final char c= tabl[i];
			final int key;
			// The key repeats every five characters.
			switch (i % 5)
			{
			case 0:
				key= 13;
				break;
			case 1:
				key= 29;
				break;
			case 2:
				key= 45;
				break;
			case 3:
				key= 82;
				break;
			default:
				key= 32;
				break;
			}

			tabl[i]= (char) (key ^ c);
		}
		return new String(tabl).intern();
	}
	
	private static char[] toXorChars(String value)
	{
		final char[] tabl= value.toCharArray();
		// A one-character input is XORed with 0x20 here, before decodeString applies its key.
		if(tabl.length==1){
			tabl[0] ^= 0x20;
		}
		return tabl;
	}
}
