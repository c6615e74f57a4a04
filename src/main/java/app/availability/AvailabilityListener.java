package app.availability;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface AvailabilityListener {
}
