/*
 * Session token exposing a single string value.
 */
package app.session;

public interface SessionToken {
    String getValue();
}
