/*
 * A Runnable that, when run, obtains a Message with the stored id for the stored Handler and sends
 * it to that Handler.
 */
package fr.pcsoft.wdjava.core.date;

import android.os.Handler;
import android.os.Message;

final class MessageSendRunnable implements Runnable {

	final Handler handler;
	final int nIdMessage;

	MessageSendRunnable(Handler handler, int nIdMessage){
		this.handler = handler;
		this.nIdMessage = nIdMessage;
	}

	@Override
	public void run(){
		Message.obtain(handler, nIdMessage).sendToTarget();
	}
}
