/*
 * Empty Event type with no data; only its class distinguishes it.
 */
package bsas.gob.arg.banoches.events.requests;

import bsas.gob.arg.banoches.events.Event;

public class GetEventDataEvent implements Event { }
