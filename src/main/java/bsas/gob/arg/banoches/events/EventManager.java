/*
 * Base dispatcher tied to one non-null Activity. Subclasses override onEvent to handle requests,
 * and receiveBroadcastedEvent forwards an event to every registered broadcast listener in the
 * order they were added.
 */
package bsas.gob.arg.banoches.events;

import android.app.Activity;

import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Un dispatcher de eventos genérico.
 *
 * Los eventos se reciben en onEvent, y receiveBroadcastedEvent hace un broadcast de los mismos
 * a los listeners.
 */
public class EventManager implements EventListener{

    public EventManager(Activity activity){
        if (activity == null)
            throw new NullPointerException("activity cannot be null in DispatchEventManager");

        this.activity = activity;
    }

    public void addEventBroadcastListener(EventBroadcastListener eventBroadcastListener) {
        // Null listeners are dropped; a listener added twice is called twice.
        if(eventBroadcastListener != null){
            eventBroadcastListenerList.add(eventBroadcastListener);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean onEvent(Event event) {
        // Here the answer is true only for null, the reverse of BaNochesEventManager, which
        // returns false for null.
        boolean response = false;
        if (event == null) {
            response = true;
        }
        return response;
    }

    public void receiveBroadcastedEvent(Event event){
        for(EventBroadcastListener listener: this.eventBroadcastListenerList){
            listener.receiveBroadcastedEvent(event);
        }
    }

    // Attributes region
    private List<EventBroadcastListener> eventBroadcastListenerList = new ArrayList<>();
    private Activity activity;
}
