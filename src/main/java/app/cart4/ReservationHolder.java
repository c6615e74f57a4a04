/*
 * Holds one MultiTypeDelegate, set at construction and never reassigned afterwards.
 */
package app.cart4;

import app.bridge2.MultiTypeDelegate;

public final class ReservationHolder {

    public final MultiTypeDelegate reservation;

    public ReservationHolder(MultiTypeDelegate reservation) {
        this.reservation = reservation;
    }
}
