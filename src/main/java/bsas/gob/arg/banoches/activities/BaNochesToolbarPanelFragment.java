/*
 * Abstract fragment base that holds an optional EventListener, which subclasses notify through
 * callEventListener.
 */
package bsas.gob.arg.banoches.activities;

import android.content.Context;

import bsas.gob.arg.activity.AmalgamaToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;

public abstract class BaNochesToolbarPanelFragment extends AmalgamaToolbarPanelFragment implements EventBroadcastListener {

	private BaNochesToolbar toolbar;
	private Context context;

	private EventListener eventListener = null;

	public void setEventListener(EventListener eventListener){
		this.eventListener = eventListener;
	}

	/**
	 * Returns false when no listener is set. Otherwise it returns the listener's onEvent result,
	 * so a subclass can branch on what the listener reported.
	 */
	protected boolean callEventListener(Event event){
		return eventListener != null && eventListener.onEvent(event);
	}

	public EventListener getEventListener(){
		return this.eventListener;
	}

}
