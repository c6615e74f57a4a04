package app.availability;

import app.trip.TripMetadata;

/**
 * Told when a booked trip can be followed in real time, so that the traveller is notified.
 */
public interface AvailabilityListener {
    void invoke(String orderUid, String tripUid, TripMetadata tripMetadata);
}
