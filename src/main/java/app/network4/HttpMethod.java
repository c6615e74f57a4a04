/*
 * Names the two request methods, GET and POST, as enum constants.
 */
package app.network4;

public enum HttpMethod {
    GET,
    POST
}
