/*
 * Base for request managers: keeps the Context handed to requests and one optional listener, and
 * delivers events to that listener. Only one listener is held, so each setListener call replaces
 * the previous one.
 */
package bsas.gob.arg.banoches.webservice;

import android.content.Context;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;

public class RequestManager {
	
	private Context context;
	private EventBroadcastListener listener;
	
	public RequestManager (Context context) {
		setContext(context);
	}
	
	/*
	 * 
	 * METHODS ============================================================================================== METHODS
	 * 
	 */
	
	//--------------------------------------------------------------------- CONTEXT
	
	private void setContext (Context context) {
		this.context = context;
	}
	
	public Context getContext () {
		return this.context;
	}
	
	//--------------------------------------------------------------------- LISTENER
	
	public void setListener (EventBroadcastListener listener) {
		this.listener = listener;
	}
	
	//-------------------------------------------------------------------------------- EVENTS
	
	public void broadcastEventListener (Event event) {
		// With no listener set the event is dropped silently, so a listener attached after a
		// request completes never sees that result.
		if(this.listener != null)
			this.listener.receiveBroadcastedEvent(event);
	}
}
