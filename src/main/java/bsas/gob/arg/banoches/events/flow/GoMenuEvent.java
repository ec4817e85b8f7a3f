/*
 * Carries the EventModel that is current when the menu is requested. It may be null, and the
 * setter can replace it later.
 */
package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.models.EventModel;

/**
 * Representa jerárquicamente un menú principal
 */

public class GoMenuEvent implements Event {
    public GoMenuEvent() {
        // Leaves the current event null until setCurrentEvent is called.
        this(null);
    }

    public GoMenuEvent(EventModel currentEvent) {
        setCurrentEvent(currentEvent);
    }

    public void setCurrentEvent(EventModel currentEvent) {
        this.currentEvent = currentEvent;
    }

    public EventModel getCurrentEvent() {
        return this.currentEvent;
    }

    // Attributes region
    private EventModel currentEvent;
}
