package app.support2;

import departure.Amenity;

public final class ServiceHolder {
    public final Amenity source;

    public ServiceHolder(Amenity source) {
        // This is stored once as given. null is accepted, and the final field is never replaced.
        this.source = source;
    }
}
