/*
 * Wraps the event that failed together with an optional error code. The one-argument constructor
 * leaves the code at 0, so a code of 0 cannot be told apart from no code.
 */
package bsas.gob.arg.banoches.events.failture;

import bsas.gob.arg.banoches.events.Event;

public class EventFailture implements Event {
    public EventFailture(Event event) {
        this.event = event;
    }

    public EventFailture(Event event, int errorCode) {
        this.event = event;
        this.errorCode = errorCode;
    }

    public Event getEvent() {
        return this.event;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    private Event event;
    private int errorCode;
}
