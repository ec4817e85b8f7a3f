/*
 * Empty Event class with no state; EventDataSuccessEvent extends it.
 */
package bsas.gob.arg.banoches.events.requests;

import bsas.gob.arg.banoches.events.Event;

public class RequestEvent implements Event {

}
