package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

/**
 * Evento para ir al listado de oradores
 */
public class GoSpeakersEvent implements Event{
}
