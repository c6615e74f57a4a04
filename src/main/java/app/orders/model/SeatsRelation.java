/*
 * Value type that ties a list of seats to a from-station id and a to-station id, both longs. It
 * compares, hashes and prints field by field.
 */
package app.orders.model;

import java.util.List;

public final class SeatsRelation {
    public final long stationFrom;
    public final long stationTo;
    public final List<Seat> seats;

    public SeatsRelation(long stationFrom, long stationTo, List<Seat> seats) {
        this.stationFrom = stationFrom;
        this.stationTo = stationTo;
        this.seats = seats;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeatsRelation)) {
            return false;
        }
        SeatsRelation seatsRelation = (SeatsRelation) obj;
        // Station ids compare with ==, so direction matters: from 1 to 2 is not equal to from 2 to
        // 1.
        return this.stationFrom == seatsRelation.stationFrom && this.stationTo == seatsRelation.stationTo && this.seats.equals(seatsRelation.seats);
    }

    public final int hashCode() {
        long from = this.stationFrom;
        long to = this.stationTo;
        // Each long is folded to an int by XOR-ing its high and low 32 bits, as Long.hashCode
        // does. For example, stationFrom 1 and stationTo 2 with seats hash h give (1*31+2)*31 + h
        // = 1023 + h.
        return this.seats.hashCode() + (((((int) (from ^ (from >>> 32))) * 31) + ((int) (to ^ (to >>> 32)))) * 31);
    }

    public final String toString() {
        return new StringBuilder("SeatsRelation(stationFrom=").append(this.stationFrom).append(", stationTo=").append(this.stationTo)
                .append(", seats=").append(this.seats).append(")").toString();
    }
}
