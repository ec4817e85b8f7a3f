/*
 * RequestEvent subclass carrying one EventModel, set in the constructor and read through getEvent.
 */
package bsas.gob.arg.banoches.events.success;

import bsas.gob.arg.banoches.events.requests.RequestEvent;
import bsas.gob.arg.banoches.models.EventModel;

public class EventDataSuccessEvent extends RequestEvent
{
	private EventModel event;

	public EventDataSuccessEvent(EventModel event) { this.event = event; }

	public EventModel getEvent() { return event; }
}
