package bsas.gob.arg.http;

/**
 * Excepcion para indicar un error de conectividad.
 */
public class NoConnectionException extends Exception {

	/**
	 * Fixed id keeps the serialized form stable across builds.
	 */
	private static final long serialVersionUID = -5059274241411209996L;

	/**
	 * Thrown for connectivity errors, as distinct from HTTP error statuses.
	 */
	public NoConnectionException() {
		super();
	}

	public NoConnectionException(String detailMessage) {
		super(detailMessage);
	}

}
