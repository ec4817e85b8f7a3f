package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

/**
 * Representa jerárquicamente un evento de la información para un evento
 */
public class GoInformationEvent implements Event{
}
