/*
 * Builds Android intents that hand work to other applications: viewing a path or URI, sharing
 * files or text through a chooser, launching an installed package and opening a URI built from a
 * package name. Every action, scheme, extra key and message key comes from FILE_SCHEME and
 * STRINGS, which the static initializer computes once through toChars and decode. Failures become
 * WDException2 or FileException built from localized messages, except in openPackageUri, which
 * only logs. viewUri can wait inside MessageLoop while the user answers a dialog before it starts
 * the activity.
 */
package fr.pcsoft.wdjava.core.date;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.File;
import java.util.List;

/**
 * Lancement d'intentions vers d'autres applications.
 */
public class IntentLauncher
{
	/**
	 * TYPE_FILE and TYPE_TEXT are the values share compares with its optional leading integer
	 * argument: 1 selects files and 2 selects text.
	 */
	private static final int TYPE_FILE            = 1;
	private static final int TYPE_TEXT            = 2;
	private static final int TYPE_ALT             = 2;
	private static final int FLAG_ONE             = 1;
	/**
	 * Passed as the third argument of MessageLoop.waitFor in viewUri.
	 */
	private static final int FLAG_THREE           = 3;

	// CSOFF
	private static final char MASK[] = {13, 90, 54, 108, 125};

	// CSON
	private static final String FILE_SCHEME;
	/**
	 * Methods read entries by fixed index, so the order of the assignments below must be kept.
	 */
	private static final String[] STRINGS;
	static {
		// Runs once when the class loads. Each entry is an independent toChars/decode pair,
		// because decode overwrites the array it is given.
		FILE_SCHEME=decode(toChars(""));
		STRINGS=new String[28];
		STRINGS[0]=decode(toChars(""));
		STRINGS[1]=decode(toChars(""));
		STRINGS[2]=decode(toChars(""));
		STRINGS[3]=decode(toChars(""));
		STRINGS[4]=decode(toChars(""));
		STRINGS[5]=decode(toChars(""));
		STRINGS[6]=decode(toChars(""));
		STRINGS[7]=decode(toChars(""));
		STRINGS[8]=decode(toChars(""));
		STRINGS[9]=decode(toChars(""));
		STRINGS[10]=decode(toChars(""));
		STRINGS[11]=decode(toChars(""));
		STRINGS[12]=decode(toChars(""));
		STRINGS[13]=decode(toChars(""));
		STRINGS[14]=decode(toChars(""));
		STRINGS[15]=decode(toChars(""));
		STRINGS[16]=decode(toChars(""));
		STRINGS[17]=decode(toChars(""));
		STRINGS[18]=decode(toChars(""));
		STRINGS[19]=decode(toChars(""));
		STRINGS[20]=decode(toChars(""));
		STRINGS[21]=decode(toChars(""));
		STRINGS[22]=decode(toChars(""));
		STRINGS[23]=decode(toChars(""));
		STRINGS[24]=decode(toChars(""));
		STRINGS[25]=decode(toChars(""));
		STRINGS[26]=decode(toChars(""));
		STRINGS[27]=decode(toChars(""));
	}

/**
 * Ouvre le document dans l'application qui sait l'afficher.
 * @param url chemin ou URI du document
 */
   public static final void viewUri(String url)
      throws WDException2
   {
      Intent intent = new Intent();
      String mimeType = null;
      // This default action stays for files and for URIs whose scheme matches none of the cases
      // handled below.
      intent.setAction(STRINGS[1]);

      int schemeEndIdx = url.indexOf(':');
      String urlScheme = null;
      if( schemeEndIdx >= 0 )
      {
         urlScheme = url.substring(0,schemeEndIdx+1);
      }
      else
      {
         urlScheme = FILE_SCHEME;
      }
      if( urlScheme.equalsIgnoreCase(FILE_SCHEME) == true )
      {
         // The prefix plus one following character is removed only when something remains after
         // it. Otherwise the value goes to FileHelper.getFile unchanged.
         if( url.startsWith(FILE_SCHEME) == true && url.length() > FILE_SCHEME.length()+1 )
         {
            url = url.substring(FILE_SCHEME.length()+1);
         }

         File fichier = fr.pcsoft.wdjava.file.FileHelper.getFile(url);
         if( !fichier.exists() )
         {
            // A missing file is reported before any dialog or intent is built.
            throw new WDException2(LocalizedMessages.formatMessageNoArgsB(STRINGS[11]));
         }
         mimeType = fr.pcsoft.wdjava.file.FileHelper.getMimeType(fichier);
         // When no MIME type is known, the user picks one of four choices in a list. The listener
         // receives this same intent and file.
         if( mimeType.equals("") == true )
         {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTracker.getCurrentActivity());
            builder.setCancelable(true);
            builder.setTitle(LocalizedMessages.formatBundleCNoArgs(STRINGS[8]));
            final String[] items = new String[]{LocalizedMessages.formatBundleCNoArgs(STRINGS[5]),LocalizedMessages.formatBundleCNoArgs(STRINGS[12]),LocalizedMessages.formatBundleCNoArgs(STRINGS[9]),LocalizedMessages.formatBundleCNoArgs(STRINGS[3])};
            builder.setItems(items,new MimeTypeChoiceListener(intent, fichier));
            // The loop id sits in a one-element array so the dismiss listener shares it. waitFor
            // is given the id after show(), so startActivity below is not reached until that wait
            // returns.
            final int[] id = new int[]{MessageLoop.nextLoopId()} ;
            AlertDialog dialogue = builder.create();
            dialogue.setOnDismissListener(new LoopDismissListener(id));
            dialogue.show();
            MessageLoop.waitFor(0L,id[0],FLAG_THREE,null);
         }
         else
         {
            intent.setDataAndType(Uri.fromFile(fichier), mimeType);
         }
      }
      else
      {
         // Uri.getScheme returns the scheme without its colon. The action is replaced only for the
         // schemes in STRINGS[2], STRINGS[4] and STRINGS[7].
         Uri uri = Uri.parse(url);
         String scheme = uri.getScheme();
         if( scheme.equals(STRINGS[2]) )
         {
            intent.setAction(STRINGS[10]);
         }
         else if( scheme.equals(STRINGS[4]) || scheme.equals(STRINGS[7]) )
         {
            intent.setAction(STRINGS[0]);
         }
         intent.setData(uri);
      }
      try
      {
         // When no installed application accepts the intent, ActivityNotFoundException is turned
         // into a localized WDException2.
         ActivityTracker.getCurrentActivity().startActivity(intent);
      }
      catch (ActivityNotFoundException anfe)
      {
         throw new WDException2(LocalizedMessages.formatMessageNoArgsB(STRINGS[6]));
      }
   }
   
/**
 * Partage des fichiers ou du texte avec une autre application, choisie par l'utilisateur.
 * @param objets ce qui est partagé
 */
   public static final void share(WDObjet ...objets)
      throws FileException
   {
      // The leading integer is read as a selector only when more than one argument is given, so a
      // lone integer is shared as data. For example, share(2, "a", "b") selects text, leaves
      // tabData as ["a","b"] and sets len to 2.
      int typeDonnees = TYPE_FILE;
      WDObjet tabData[] = objets;
      int len = tabData.length;
      if( objets.length > 1 )
      {
         if( objets[0].checkType(fr.pcsoft.wdjava.core.types.IntegerType.class) != null )
         {
            typeDonnees = objets[0].getInt();
            tabData = new WDObjet[len-1];
            System.arraycopy(objets,1,tabData,0,tabData.length);
            --len;
         }
      }
      final Intent intent = new Intent();
      if( typeDonnees == TYPE_TEXT )
      {
         intent.setAction(STRINGS[22]);
         intent.setType(STRINGS[20]);
         String sTexte;
         // Several values are joined with STRINGS[23] between them. A single value is sent as it
         // is.
         if( len > 1 )
         {
            final StringBuilder buffer = new StringBuilder();
            for(int i=0,iMax=tabData.length;i<iMax;i++)
            {
               if( i > 0 )
               {
                  buffer.append(STRINGS[23]);
               }
               buffer.append(tabData[i].getString());
            }
            sTexte = buffer.toString();
         }
         else
         {
            if( len > 0 )
            {
               sTexte = tabData[0].getString();
            }
            else
            {
               sTexte = "";
            }
         }
         intent.putExtra(STRINGS[19],sTexte);
      }
      else if( typeDonnees == TYPE_FILE )
      {
         // Any count other than exactly one takes the multiple-file path.
         if( len != 1 )
         {
            intent.setAction(STRINGS[21]);
            // Cas d'une liste de fichiers à envoyer
            final java.util.ArrayList<Uri> listeFichiers = new java.util.ArrayList<Uri>();
            boolean memeType = true;
            File fichierToShare;
            String mimeType = null;
            String mimeTypes[] = new String[len];
            String mimeTypeStar = "";
            for(WDObjet data : tabData)
            {
               // Each file must exist and must not be restricted by WDAppManager. The first
               // failure throws, and no intent is started.
               fichierToShare = fr.pcsoft.wdjava.file.FileHelper.getFile(data.getString());
               if( !fichierToShare.exists() )
               {
                  throw new FileException(LocalizedMessages.formatSingleArgMessage(STRINGS[16],fichierToShare.getPath()));
               }
               if( WDAppManager.isRestrictedFile(fichierToShare) == true )
               {
                  throw new FileException(LocalizedMessages.formatSingleArgMessage(STRINGS[25],fichierToShare.getPath()));
               }
               // mimeTypes is filled at the index of the URI just added, so both stay aligned.
               listeFichiers.add(fr.pcsoft.wdjava.core.ressources.ResourceHelper.getUriForPath(fichierToShare.getPath()));
               mimeTypes[listeFichiers.size() -1] = fr.pcsoft.wdjava.file.FileHelper.getMimeType(fichierToShare);
               // Gestion des types mime lors d'un envoi multiple
               if( memeType == true )
               {
                  if( mimeType == null )
                  {
                     mimeType = mimeTypes[0];
                     int index = mimeType.indexOf('/');
                     if( index > 0 )
                     {
                        mimeTypeStar = mimeType.substring(0,index+1);
                     }
                     else
                     {
                        // A type with no slash, or with a slash in first position, has no usable
                        // prefix, so any later difference falls back to STRINGS[24].
                        mimeTypeStar = null;
                     }
                     continue;
                  }
                  if( mimeType.equals(mimeTypes[listeFichiers.size() -1]) == false )
                  {
                     if (mimeTypeStar == null)
                     {
                        mimeType = STRINGS[24];
                        memeType = false;
                        continue;
                     }
                     if (mimeTypes[listeFichiers.size() - 1].startsWith(mimeTypeStar) == false)
                     {
                        mimeType = STRINGS[24];
                        memeType = false;
                        continue;
                     }
                     else
                     {
                        mimeType = mimeTypeStar+"";
                     }
                  }
               }
            }
            intent.setType(mimeType);
            intent.putParcelableArrayListExtra(STRINGS[15],listeFichiers);
         }
         else
         {
            // A single file is sent as a file URI built from its path, together with its own MIME
            // type.
            intent.setAction(STRINGS[22]);
            // Cas d'un envoi de fichier simple
            final File fichierToShare = fr.pcsoft.wdjava.file.FileHelper.getFile(tabData[0].getString());
            if( !fichierToShare.exists() )
            {
               throw new FileException(LocalizedMessages.formatSingleArgMessage(STRINGS[16],fichierToShare.getPath()));
            }
            if( WDAppManager.isRestrictedFile(fichierToShare) == true )
            {
               throw new FileException(LocalizedMessages.formatSingleArgMessage(STRINGS[25],fichierToShare.getPath()));
            }
            intent.setType(fr.pcsoft.wdjava.file.FileHelper.getMimeType(fichierToShare));
            intent.putExtra(STRINGS[15],Uri.fromFile(fichierToShare));
         }
      }
      else
      {
         // Any selector other than 1 or 2 is reported through WDErreurManager.
         WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(STRINGS[18]));
      }

      final Activity activite = ActivityTracker.getCurrentActivity();
      PackageManager manager = activite.getPackageManager();

      // Only activities that match with MATCH_DEFAULT_ONLY are counted. An empty result raises
      // FileException instead of opening an empty chooser.
      final List<ResolveInfo> list = manager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);

      if( list == null || list.isEmpty() )
      {
         throw new FileException(LocalizedMessages.formatMessageNoArgsB(STRINGS[17]));
      }

      // The chooser title comes from the project, and null becomes an empty title.
      String titre = WDProjet.getInstance().getTitreSuivant();
      if( titre == null )
      {
         titre = "";
      }
      activite.startActivity(Intent.createChooser(intent, titre));
   }

/**
 * Lance une autre application.
 * @param packageName nom du package de l'application
 */
   public static final void launchApp(String packageName)
      throws WDException2
   {
      // PackageManager returns null when the package has no launch intent. That case produces a
      // message that combines two localized texts, each naming the package.
      Intent intent = WDAppManager.getPackageManager().getLaunchIntentForPackage(packageName);
      if( intent == null )
      {
         throw new WDException2(LocalizedMessages.formatMessageWithTwoArgs(STRINGS[26], packageName, LocalizedMessages.formatSingleArgMessage(STRINGS[27], packageName)));
      }
      try
      {
         // The application context starts the activity, not the current activity. A failure adds
         // the system message on a new line.
         WDAppManager.getContext().startActivity(intent);
      }
      catch (ActivityNotFoundException anf)
      {
         throw new WDException2(LocalizedMessages.formatSingleArgMessage(STRINGS[26], packageName)+"\n"+anf.getMessage());
      }
   }

/**
 * Ouvre l'URI du package donné.
 * @param packageName nom du package, celui de l'application courante s'il est vide
 */
   public static final void openPackageUri(String packageName)
   {
      final Intent intent = new Intent(STRINGS[1]);
      // An empty or missing name falls back to the running application's own package.
      if( StringHelper.isEmpty(packageName) == true )
      {
         packageName = WDAppManager.getApplicationInfo().packageName;
      }
      intent.setData(Uri.parse(STRINGS[14]+packageName));
      // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the application context
      // rather than from an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try
      {
         WDAppManager.getContext().startActivity(intent);
      }
      catch (ActivityNotFoundException e1)
      {
         // Here a failure is only logged, and the caller gets no exception.
         DebugLog.logError(STRINGS[13], e1);
      }
   }

	/**
	 * XORs each character in place with MASK, cycling through its five entries by position, so
	 * position 6 uses MASK[1]. The result is interned.
	 */
	private static String decode(char[] encodeArray) {
		int encodeLen = encodeArray.length;
		for (int i = encodeLen; i > 0; i--) {
			encodeArray[encodeLen - i] = (char) (encodeArray[encodeLen - i] ^ MASK[(encodeLen - i) % 5]);
		}
		return new String(encodeArray).intern();
	}

	/**
	 * Only a one-character input is XORed again with 125 before decode. toCharArray returns a new
	 * array, which decode can overwrite.
	 */
	private static char[] toChars(String src) {
		final char[] chars = src.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 125;
		}
		return chars;
	}

}
