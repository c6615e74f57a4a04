/*
 * Closed result of an availability check: either Available or Unavailable.
 */
package app.availability;

public abstract sealed class AvailabilityResult permits Available, Unavailable {
}
