package app.availability;

/**
 * Base type for availability outcomes; Available and Unavailable each carry one boolean.
 */
public abstract class AvailabilityResult {
}
