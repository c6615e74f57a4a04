/*
 * Availability result carrying whether the trip has not yet departed. Two instances are equal
 * exactly when that flag matches.
 */
package app.availability;

public final class Available extends AvailabilityResult {
    public final boolean isBeforeDeparture;

    public Available(boolean isBeforeDeparture) {
        this.isBeforeDeparture = isBeforeDeparture;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Available)) {
            return false;
        }
        Available available = (Available) obj;
        return this.isBeforeDeparture == available.isBeforeDeparture;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash
        // follows the boxed flag.
        return this.isBeforeDeparture ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Available(isBeforeDeparture=" + this.isBeforeDeparture + ")";
    }
}
