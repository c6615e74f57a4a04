/*
 * Immutable pair of latitude and longitude with value equality and a readable toString.
 */
package app.location3;

public final class Location {
    public final double latitude;
    public final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Location)) {
            return false;
        } else {
            Location location = (Location) other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // This keeps equals consistent with the bit-based hashCode.
            if (Double.compare(this.latitude, location.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, location.longitude) == 0;
            }
        }
    }

    public final int hashCode() {
        // Each coordinate's 64 bits are folded into an int by XORing the high half with the low
        // half. The two results are combined as lat * 31 + lng.
        int latitudeHash = (int) (Double.doubleToLongBits(this.latitude) ^ Double.doubleToLongBits(this.latitude) >>> 32);
        int longitudeHash = (int) (Double.doubleToLongBits(this.longitude) ^ Double.doubleToLongBits(this.longitude) >>> 32);
        return latitudeHash * 31 + longitudeHash;
    }

    public final String toString() {
        return "Location(lat=" + this.latitude + ", lng=" + this.longitude + ')';
    }
}
