/*
 * Named HTTP status codes for comparing against a response's code, as the request classes here do
 * with OK. The class is abstract and holds only static constants, so it is used as HttpCode.X and
 * never instantiated. Some names share a value, so they cannot be told apart at runtime.
 */
package bsas.gob.arg.http;

/**
 * Codigos de respuesta HTTP que pueden utilizarse de comparacion para realizar
 * acciones en base a los mismos.
 * 
 */
public abstract class HttpCode {

	/** Respuestas informales */

	public static final int CONTINUE = 100;
	public static final int SWITCHING_PROTOCOLS = 101;
	public static final int PROCESSING = 102;

	/** Codigos de finalizacion satisfactoria */

	public static final int OK = 200;
	public static final int CREATED = 201;
	public static final int ACCEPTED = 202;
	public static final int NON_AUTHORITATIVE_INFORMATION = 203;
	public static final int NO_CONTENT = 204;
	public static final int RESET_CONTENT = 205;
	public static final int PARTIAL_CONTENT = 206;
	public static final int MULTI_STATUS = 207;
	public static final int ALREADY_REPORTED = 208;
	/**
	 * 226 follows 208 directly because no code between them is named here.
	 */
	public static final int IM_USED = 226;

	/** Mensajes de redireccion */

	public static final int MULTIPLE_CHOICES = 300;
	public static final int MOVED_PERMANENTLY = 301;
	public static final int FOUND = 302;
	public static final int SEE_OTHER = 303;
	public static final int NOT_MODIFIED = 304;
	public static final int USE_PROXY = 305;
	public static final int SWITCH_PROXY = 306;
	public static final int TEMPORARY_REDIRECT = 307;
	public static final int PERMANENT_REDIRECT = 308;

	/** Errores del cliente */

	public static final int BAD_REQUEST = 400;
	public static final int UNAUTHORIZED = 401;
	public static final int PAYMENT_REQUIRED = 402;
	public static final int FORBIDDEN = 403;
	public static final int NOT_FOUND = 404;
	public static final int METHOD_NOT_ALLOWED = 405;
	public static final int NOT_ACCEPTABLE = 406;
	public static final int PROXY_AUTHENTICATION_REQUIRED = 407;
	public static final int REQUEST_TIMEOUT = 408;
	public static final int CONFLICT = 409;
	public static final int GONE = 410;
	public static final int LENGHT_REQUIRED = 411;
	public static final int PRECONDITION_FAILED = 412;
	public static final int REQUEST_ENTITY_TOO_LARGE = 413;
	public static final int REQUEST_URI_TOO_LONG = 414;
	public static final int UNSUPPORTED_MEDIA_TYPE = 415;
	public static final int REQUEST_RANGE_NOT_SATISFIABLE = 416;
	public static final int EXPECTATION_FAILED = 417;
	public static final int IM_A_TEAPOT = 418;
	public static final int AUTHENTICATION_TIMEOUT = 419;
	public static final int ENHANCE_YOUR_CALM = 420;
	/**
	 * METHOD_FAILURE and ENHANCE_YOUR_CALM are both 420, so a comparison that matches one also
	 * matches the other, and the two cannot appear as case labels in the same switch.
	 */
	public static final int METHOD_FAILURE = 420;
	public static final int UNPROCESSABLE_ENTITY = 422;
	public static final int LOCKED = 423;
	public static final int FAILED_DEPENDENCY = 424;
	public static final int UPGRADE_REQUIRED = 426;
	public static final int PRECONDITION_REQUIRED = 428;
	public static final int TOO_MANY_REQUESTS = 429;
	public static final int REQUEST_HEADER_FIELDS_TOO_LARGE = 431;
	/**
	 * Codes such as 440, 444, 449 and 494 through 499 are not defined by the HTTP specification;
	 * they are plain numbers kept for comparison.
	 */
	public static final int LOGIN_TIMEOUT = 440;
	public static final int NO_RESPONSE = 444;
	public static final int RETRY_WITH = 449;
	public static final int BLOCKED_BY_WINDOWS_PARENTAL_CONTROL = 450;
	public static final int REDIRECT = 451;
	/**
	 * REDIRECT equals UNAVAILABLE_FOR_LEGAL_REASONS at 451, so the same shared-value rule applies.
	 */
	public static final int UNAVAILABLE_FOR_LEGAL_REASONS = 451;
	public static final int REQUEST_HEADER_TOO_LARGE = 494;
	public static final int CERT_ERROR = 495;
	public static final int NO_CERT = 496;
	public static final int HTTP_TO_HTTPS = 497;
	public static final int TOKEN_EXPIRED_OR_INVALID = 498;
	public static final int CLIENT_CLOSED_REQUEST = 499;
	/**
	 * CLIENT_CLOSED_REQUEST and TOKEN_REQUIRED share 499 as well.
	 */
	public static final int TOKEN_REQUIRED = 499;

	/** Errores del servidor */

	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int NOT_IMPLEMENTED = 501;
	public static final int BAD_GATEWAY = 502;
	public static final int SERVICE_UNAVAILABLE = 503;
	public static final int GATEWAY_TIMEOUT = 504;
	public static final int HTTP_VERSION_NOT_SUPPORTED = 505;
	public static final int VARIANT_ALSO_NEGOTIATES = 506;
	public static final int INSUFFICIENT_STORAGE = 507;
	public static final int LOOP_DETECTED = 508;
	public static final int BANDWITH_LIMIT_EXCEEDED = 509;
	public static final int NOT_EXTENDED = 510;
	public static final int NETWORK_AUTHENTICATION_REQUIRED = 511;
	/**
	 * 598 and 599 lie past the highest status in the standard 5xx range and are not defined by the
	 * HTTP specification.
	 */
	public static final int NETWORK_READ_TIMEOUT_ERROR = 598;
	public static final int NETWORK_CONNECT_TIMEOUT_ERROR = 599;

}
