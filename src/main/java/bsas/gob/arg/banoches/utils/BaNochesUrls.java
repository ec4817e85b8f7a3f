/*
 * Builds the web service base URL from a server root and an API version. It also holds the path
 * suffixes and the JSON key for response payloads.
 */
package bsas.gob.arg.banoches.utils;

/**
 * A class that represents the webservice urls access.
 */
public abstract class BaNochesUrls {

    public static final String URL_SERVER_PRODUCTION = "http://api.example/";
    public static final String URL_SERVER_DEVELOPMENT = "http://api.example/";
    /**
     * Selects which server root feeds URL_BASE.
     */
    public static final String URL_SERVER = URL_SERVER_PRODUCTION;
    public static final String URL_API_VERSION = "1/";
    /**
     * Both parts end in "/", so URL_BASE is the server root followed by "1/", and the suffixes
     * below can be appended directly.
     */
    public static final String URL_BASE = URL_SERVER + URL_API_VERSION;

    public static final String URL_SUFFIX_EVENTS = "events/";
    public static final String URL_SUFFIX_EVENTS_HEADQUARTERS = "branches/";
    public static final String URL_SUFFIX_EVENTS_SPEAKERS = "speakers/";

    public static final String JSON_KEY_RESPONSE = "response";

}
