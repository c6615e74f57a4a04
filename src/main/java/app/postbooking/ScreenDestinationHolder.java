package app.postbooking;

import app.analytics3.ServiceHub;

/**
 * Holds one ServiceHub reference, fixed once at construction.
 */
public final class ScreenDestinationHolder {
    public final ServiceHub destination;

    public ScreenDestinationHolder(ServiceHub destination) {
        this.destination = destination;
    }
}
