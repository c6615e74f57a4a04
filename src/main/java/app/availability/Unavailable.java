/*
 * Availability result carrying whether the trip was cancelled. Equality and hash depend only on
 * that flag.
 */
package app.availability;

import atd.a.a_2;

public final class Unavailable extends AvailabilityResult {
    public final boolean isCancelled;

    public Unavailable(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Unavailable)) {
            return false;
        }
        Unavailable unavailable = (Unavailable) obj;
        return this.isCancelled == unavailable.isCancelled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // These are the values Boolean.hashCode returns for true (1231) and false (1237).
        return this.isCancelled ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return a_2.p(new StringBuilder("Unavailable(isCancelled="), this.isCancelled, ")");
    }
}
