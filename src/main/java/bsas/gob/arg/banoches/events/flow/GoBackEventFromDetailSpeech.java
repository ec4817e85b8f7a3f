package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

/**
 * Evento para volver desde el detalle de una charla
 */

public class GoBackEventFromDetailSpeech implements Event{
}
