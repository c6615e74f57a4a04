/*
 * Names the two URL schemes, HTTP and HTTPS, as enum constants.
 */
package app.network4;

public enum UrlScheme {
    HTTP,
    HTTPS
}
