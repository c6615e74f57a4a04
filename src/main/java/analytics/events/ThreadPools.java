/*
 * Holds two shared DependencyFactory instances, created at class load with the arguments 3 and 4.
 */
package analytics.events;

import ticket.display.DependencyFactory;

public abstract class ThreadPools {
    public static final DependencyFactory smallPool = new DependencyFactory(3);
    public static final DependencyFactory largePool = new DependencyFactory(4);
}
