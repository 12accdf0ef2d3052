package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.MethodRef;
import fr.pcsoft.wdjava.core.UIComponent;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.date.ResultTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.Page;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;

import java.util.LinkedList;

/**
 * Classe permettant de gérer la notion de <code>MainThread</code> nécessaire pour exécuter
 * du code dans la même boucle de traitement que tout ce qui touche à l'affichage...
 */
public class MainThreadDispatcher
{
	private static final String errorMessage = decrypt(toChars(""));
	
	public static WDObjet invokeCallback(MethodRef cb, WDObjet... wdParam)
	{
		WDObjet objet;
		if(isMainThread())
		{
			objet = WDCallback.invoke(cb, wdParam);
		}
		else
		{
			WDCallback callback = WDCallback.create(cb, wdParam.length, true);
			objet = runAndWait(new CallbackTask(callback, wdParam));
			if(objet == null)
			{
				objet = new WDVoid(cb.toString());
			}
		}
		return objet;
	}

	private static final FieldComponent findCurrentPanel()
	{
		FieldComponent panneau = null;
		WDContexte contexte = WDAppelContexte.getContexte();
		if(contexte.getCurrentObject() == null)
		{
			Thread courant = Thread.currentThread();
			if(courant instanceof ContextHolder)
			{
				ThreadListener listener = ((ContextHolder)courant).getListener();
				if(listener instanceof FieldComponent)
				{
					panneau = (FieldComponent)listener;
				}
			}
			else
			{
				Page page = contexte.getCurrentPage();
				if(page != null)
				{
					UIComponent cc = page.getObjOrParentOfType(UIComponent.class);
					if(cc instanceof FieldComponent)
					{
						panneau = (FieldComponent)cc;
					}
				}
			}
		}
		return panneau;
	}

	/*
	 * utilisé par la méthode getHandler()
	 */
	private static UiHandler handler = null;

	/**
	 * Cette méthode permet d'exécuter la tache {@link ResultTask} dans le thread d'affichage et attend
	 * que la tache soit terminée pour renvoyer le résultat.
	 * <br>Si l'appel est fait depuis le thread d'affichage, la tache est exécutée directement.
	 * @param toProcess la tache à exécuter.
	 * @return Le résultat de la tache une fois terminée, <code>null</code> si l'attente a été interrompue
	 * ou si le résultat n'a pas pu être récupéré.
	 */
	public static <T> T runAndWait(ResultTask<T> toProcess)
	{
		T res = null;
		if(isMainThread())
		{
			toProcess.run();
		}
		else
		{
			try
			{
				synchronized(toProcess)
				{
					getHandler().postDelayed(toProcess,50);
					toProcess.wait();
				}
			}
			catch(InterruptedException ignore)
			{
				return res;
			}
		}
		try
		{
			res = toProcess.getResult();
		}
		catch(Exception e)
		{
			WDErreurManager.handleException(e);
		}
		return res;
	}

	/**
	 * Planifie la mise à jour du champ dans le thread d'affichage, sauf si une mise à jour du même champ
	 * avec les mêmes paramètres est déjà en attente.
	 * <br>La liste des mises à jour en attente est partagée : elle n'est lue et modifiée que sous le verrou de la classe.
	 */
	public static final synchronized void enqueueUpdate(FieldComponent comp, WDObjet... params)
	{
		if(comp == null)
		{
			comp = MainThreadDispatcher.findCurrentPanel();
		}
		if(comp != null && !comp.isReleased())
		{
			boolean push = true;
			int nombre;
			if(pendingRuns == null)
			{
				pendingRuns = new LinkedList<PendingUpdate>();
			}
			else if(!pendingRuns.isEmpty())
			{
				for(PendingUpdate update:pendingRuns)
				{
					if(update.getField() == comp && update.getParams().length == params.length)
					{
						nombre = params.length;
						int i;
						for(i = 0; i < nombre; i++)
						{
							WDObjet objet1 = params[i];
							WDObjet objet2 = update.getParams()[i];
							if(objet1 != null && objet2 != null && objet1.isEvaluable() && objet2.isEvaluable() && objet1.opEgal(objet2))
							{
								continue;
							}
							break;
						}
						if(i >= nombre)
						{
							push = false;
							break;
						}
					}
				}
			}
			if(push)
			{
				PendingUpdate r = new PendingUpdate(comp, params);
				pendingRuns.add(r);
				getHandler().post(r);
			}
		}
	}

	public static void post2(Runnable runnable)
	{
		postMessage(runnable, false);
	}

	public static void postDelayed2(Runnable r, long millis)
	{
		if(millis <= 0)
		{
			runOnUiThread(r);
			return;
		}
		getHandler().postDelayed(r, millis);
	}

	public static void postMessage(Runnable r, boolean front)
	{
		final Handler h = getHandler();
		Message msg = Message.obtain(h, r);
		msg.what = 0x0454;
		if(front)
		{
			h.sendMessageAtFrontOfQueue(msg);
		}
		else
		{
			h.sendMessageDelayed(msg, 0);
		}
	}

	/*
	 * utilisé par post
	 */
	public static final UiHandler getHandler()
	{
		if(handler == null)
		{
			handler = new UiHandler();
		}
		return handler;
	}
	
	public static final void updateUINow(FieldComponent comp,final WDObjet...params)
	{
		if(!isMainThread())
		{
			WDErreurManager.reportError(LocalizedMessages.formatMessageNoArgsB(errorMessage));
		}
		if(comp == null)
		{
			comp = findCurrentPanel();
		}
		if(comp != null && !comp.isReleased())
		{
			comp.updateUI_WL(params);
		}
	}

	/**
	 * Cette méthode permet d'exécuter le code spécifié directement si nous somme dans le {@link Thread} d'affichage
	 * ou bien déclenche son exécution future dans le {@link Thread} d'affichage.
	 * <br>Attention donc, cette méthode <b>ne</b> provoque <b>pas</b> l'exécution synchrone du code. En d'autres
	 * termes, le comportement attendu n'est pas le même selon le contexte...
	 * @param toProcess le code à exécuter
	 */
	public static void runOnUiThread(Runnable toProcess)
	{
		if(isMainThread())
		{
			toProcess.run();
		}
		else
		{
			getHandler().post(toProcess);
		}
	}

	/**
	 * Cette méthode permet de vérifier si le code est en cours d'exécution dans le <i>Main Thread</i> de notre
	 * application.
	 * @return <code>true</code> si nous sommes dans le <i>Main Thread</i>, <code>false</code> sinon.
	 */
	public final static boolean isMainThread()
	{
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
	static LinkedList<PendingUpdate> pendingRuns = null;
	
	// Ne rien modifier dans cette méthode
	private static String decrypt(char[] chars)
	{
		int nLen = chars.length;
		for(int i = 0; nLen > i; ++i)
		{
			char c = chars[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 0x13;
					break;
				case 1:
					key = 0x73;
					break;
				case 2:
					key = 0x3D;
					break;
				case 3:
					key = 0x57;
					break;
				default:
					key = 0x7E;
					break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	
	// Ne rien modifier dans cette méthode
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x7E;
		}
		return chars;
	}
}
