/*
 * Carries no data; handlers recognize it by its type alone.
 */
package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

public class GoBackPressedEvent implements Event {
}
