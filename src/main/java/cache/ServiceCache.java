package cache;

import component.Component;

import java.util.HashMap;

public abstract class ServiceCache {
    /**
     * Static state shared by every caller in the process; HashMap has no locking of its own.
     */
    public static final HashMap entries;
    public static Component instance;

    static {
        entries = new HashMap();
    }
}
