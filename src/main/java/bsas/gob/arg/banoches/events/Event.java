package bsas.gob.arg.banoches.events;

/** Interfaz que debe ser implementada por todos los eventos del sistema.
 */

public interface Event {
}
