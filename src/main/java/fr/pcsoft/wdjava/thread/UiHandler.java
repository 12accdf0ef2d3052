/*
 * Handler whose posted work runs on the main looper, whatever thread creates it.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler du thread d'affichage : ce qui lui est posté s'exécute dans la boucle du <i>Main Thread</i>.
 */
public class UiHandler extends Handler
{
	public UiHandler()
	{
		super(Looper.getMainLooper());
	}
}
