/*
 * Singleton marker for state not yet set, used as the initial value of the ExperimentsState flow;
 * any NotInitialized compares equal and all share one constant hash code.
 */
package analytics.events;

public final class NotInitialized {
    public static final NotInitialized INSTANCE = new NotInitialized();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj instanceof NotInitialized;
        }
    }

    public int hashCode() {
        return -1936495063;
    }

    public String toString() {
        return "NotInitialized";
    }
}
