package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.models.SpeechModel;

/**
 * Evento para ir al detalle de una charla
 */

public class GoDetailSpechEvent implements Event {
    /**
     * The speech is kept exactly as given, and null is accepted. Listeners must check for null
     * before using it.
     */
    public GoDetailSpechEvent(SpeechModel speech) {
        this.speech = speech;
    }

    public SpeechModel getSpeech() {
        return this.speech;
    }

    SpeechModel speech;
}
