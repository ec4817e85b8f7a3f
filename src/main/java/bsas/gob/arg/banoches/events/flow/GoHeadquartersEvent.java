package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

/**
 * Evento para ir al listado de sedes
 */
public class GoHeadquartersEvent implements Event{
}
