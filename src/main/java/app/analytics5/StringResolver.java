/*
 * Single-method contract that turns a name plus a fallback string into a resolved string.
 */
package app.analytics5;

public interface StringResolver {

    String resolve(String name, String fallback);

}
