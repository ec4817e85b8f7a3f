/*
 * Single-method callback contract through which an Event is handed to an implementer.
 */
package bsas.gob.arg.banoches.events.listeners;

import bsas.gob.arg.banoches.events.Event;

public interface EventBroadcastListener
{
    public void receiveBroadcastedEvent (Event event);
}
