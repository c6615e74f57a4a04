/*
 * Holds a purchase index and a list of seats, with equality, hash code and text all built from
 * both fields.
 */
package app.ancillary2;

import java.util.ArrayList;

public final class UserParam {
    public final int purchaseIndex;
    /**
     * The raw list is stored as passed; equals and hashCode call into it, so it must not be null.
     */
    public final ArrayList seats;

    public UserParam(int purchaseIndex, ArrayList seats) {
        this.purchaseIndex = purchaseIndex;
        this.seats = seats;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserParam)) {
            return false;
        }
        UserParam userParam = (UserParam) obj;
        return this.purchaseIndex == userParam.purchaseIndex && this.seats.equals(userParam.seats);
    }

    public final int hashCode() {
        // For an index of 2 and a list whose hash is 5, this gives 2*31+5 = 67.
        return (this.purchaseIndex * 31) + this.seats.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UserParam(purchaseIndex=");
        sb.append(this.purchaseIndex);
        sb.append(", seats=");
        sb.append(this.seats);
        sb.append(")");
        return sb.toString();
    }
}
