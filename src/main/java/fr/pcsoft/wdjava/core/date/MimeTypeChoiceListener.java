/*
 * Click listener for a four-item dialog. The chosen index picks a MIME wildcard (0 text, 1 image,
 * 2 audio, 3 video), which is set on the held intent together with a file URI before the dialog is
 * dismissed.
 */
package fr.pcsoft.wdjava.core.date;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Choix du genre d'un fichier de type inconnu (texte, image, son, vidéo) : l'intention l'ouvre
 * avec ce type.
 */
class MimeTypeChoiceListener implements DialogInterface.OnClickListener
{
	private static final String[] TYPES = {"text/*", "image/*", "audio/*", "video/*"};

	private final Intent m_intent;
	private final File m_fichier;

	MimeTypeChoiceListener(Intent intent, File fichier)
	{
		m_intent = intent;
		m_fichier = fichier;
	}

	@Override
	public void onClick(DialogInterface dialog, int nChoix)
	{
		// nChoix indexes TYPES directly, so the dialog's items must have the same order and count.
		// The intent is only changed here, not started.
		m_intent.setDataAndType(Uri.fromFile(m_fichier), TYPES[nChoix]);
		dialog.dismiss();
	}
}
