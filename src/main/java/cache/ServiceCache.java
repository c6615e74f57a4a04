package cache;

import java.util.HashMap;

import tracker.service.TrackerService;

public abstract class ServiceCache {
    /**
     * Static state shared by every caller in the process; HashMap has no locking of its own.
     */
    public static final HashMap<String, TrackerService> services;
    /** The first service registered; later ones never replace it. */
    public static TrackerService defaultService;

    static {
        services = new HashMap<>();
    }
}
