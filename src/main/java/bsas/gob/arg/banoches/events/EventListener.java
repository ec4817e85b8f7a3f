package bsas.gob.arg.banoches.events;

/**
 * Eventos enviados desde las activities.
 */
public interface EventListener {
    /**
     * Procesa el evento recibido.
     */
    boolean onEvent(Event event);
}
