/*
 * Maps a consent step to a key; ConsentRunner skips any step whose key resolves to null.
 */
package app.consent.flow2;

public interface KeyResolver {

    String resolve(ConsentStep step);

}
