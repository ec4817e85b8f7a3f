package bsas.gob.arg.http;

/**
 * Raised when a response has an error status or a body that cannot be parsed.
 */
public class HttpParseException extends Exception {

	/**
	 * Fixed, so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * For an error status, where there is no cause to wrap.
	 */
	public HttpParseException(String detailMessage) {
		super(detailMessage);
	}

	public HttpParseException(Throwable cause) {
		super(cause);
	}
}
