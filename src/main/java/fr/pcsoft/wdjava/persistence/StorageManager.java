package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileUtils;

public class StorageManager
{

	/**
	 * Le support de persistence utilisé pour enregistrer les données.
	 */
	private static Storage storage;
	/**
	 * Le mode de persistence courant (0 par défaut).
	 */
	private static int mode= 0;

	private static final String[] strings;

	static
	{
		strings= new String[] { decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")),//$NON-NLS-1$
								decodeString(toXorChars("")) //$NON-NLS-1$
		};
	}

	static
	{
		storage= BaseStorage.create(1, WDProjet.getInstance()
				.getNomApplication());

	}

	/**
	 * Enregistre les données du support courant pour les modes 1 et 2.
	 */
	public static void flushAll()
	{
		if (mode == 1 || mode == 2)
			storage.flush();
	}

	/**
	 * Initialisation du mode de persistence de données.
	 *
	 * @param modeSupport
	 *            le mode de persistence à utiliser (de 0 à 3)
	 * @param wdObjetVal
	 *            le support à utiliser, ou null pour le fichier par défaut de l'application
	 */
	public static void setMode(	final int modeSupport,
								final WDObjet wdObjetVal)
	{
		switch (modeSupport)
		{
		case 1:
			mode= modeSupport;
			storage= BaseStorage.create(	3,
											(wdObjetVal == null)
													? FileUtils.completeDirectoryPath(WDProjet.getInstance()
															.getRepertoireExecution())
															+ WDProjet.getInstance().getNomApplication()
															+ strings[2]
													: wdObjetVal.getString());
			break;
		case 0:
			mode= modeSupport;
			storage= BaseStorage.create(	1,
											WDProjet.getInstance().getNomApplication());
			break;
		case 2:
			mode= modeSupport;
			storage= BaseStorage.create(4, wdObjetVal);
			break;
		case 3:
			mode= modeSupport;
			storage= BaseStorage.create(	2,
											(wdObjetVal == null)
													? FileUtils.completeDirectoryPath(WDProjet.getInstance()
															.getRepertoireExecution())
															+ WDProjet.getInstance().getNomApplication()
															+ strings[1]
													: wdObjetVal.getString());
			break;
		default:
			WDErreurManager.reportError(LocalizedMessages.formatMessageNoArgsB(strings[0]));
			break;
		}
	}

	public static Storage getStorage()
	{
		return storage;
	}

	private static String decodeString(char[] tabl)
	{
		final int length= tabl.length;
		for (int i= 0; length > i; ++i)
		{
			final char c= tabl[i];
			final int key;
			switch (i % 5)
			{
			case 0:
				key= 74;
				break;
			case 1:
				key= 35;
				break;
			case 2:
				key= 77;
				break;
			case 3:
				key= 120;
				break;
			default:
				key= 91;
				break;
			}

			tabl[i]= (char) (key ^ c);
		}
		return new String(tabl).intern();
	}

	private static char[] toXorChars(String value)
	{
		final char[] tabl= value.toCharArray();
		if(tabl.length==1){
			tabl[0] ^= 0x5b;
		}
		return tabl;
	}
}
