/*
 * Method-less interface that classes can implement purely as a tag.
 */
package app.di4;

public interface Marker {
}
