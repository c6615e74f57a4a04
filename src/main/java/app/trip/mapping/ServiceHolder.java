/*
 * Carries one StopsService in a final public field, assigned once at construction.
 */
package app.trip.mapping;

import search.tripdetails.stops.StopsService;

public final class ServiceHolder {
    public final StopsService service;

    public ServiceHolder(StopsService service) {
        this.service = service;
    }
}
