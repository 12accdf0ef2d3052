/*
 * Single shared instance that shows runtime error dialogs on the activity that ActivityTracker
 * reports as current.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Dialogues du runtime.
 */
public class DialogManager
{
	private static final DialogManager ms_instance = new DialogManager();

	public static DialogManager getInstance()
	{
		return ms_instance;
	}

	/**
	 * Montre l'erreur sur la fenêtre au premier plan ; faux sans fenêtre ouverte.
	 */
	public boolean showErrorDialog(int nCode, String sMessage)
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		if(activite == null)
		{
			return false;
		}
		// The dialog shows only the message, with one OK button that dismisses it; nCode does not
		// appear in it.
		new AlertDialog.Builder(activite).setMessage(sMessage).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
