/*
 * Ends the MessageLoop whose id is held in the first slot of the shared array once the dialog is
 * dismissed.
 */
package fr.pcsoft.wdjava.core.date;

import android.content.DialogInterface;

/**
 * Termine la boucle de messages qui attend la fermeture d'un dialogue.
 */
class LoopDismissListener implements DialogInterface.OnDismissListener
{
	private final int[] m_tabIdBoucle;

	LoopDismissListener(int[] tabIdBoucle)
	{
		m_tabIdBoucle = tabIdBoucle;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// The id is read when the dialog is dismissed, so a value stored in the array after
		// construction is the one used.
		MessageLoop.end(m_tabIdBoucle[0]);
	}
}
