/*
 * Holds one cart entry: a trip, its endpoints and times, passenger and bike counts, and the prices
 * and descriptions of products and extras. Equality compares every field in declaration order, and
 * the hash folds the same fields together, so equal items hash alike.
 */
package app.cart3

import app.model2.DateTime
import app.model2.Destination
import java.math.BigDecimal

class CartItem(
    @JvmField val trip: CartItemTrip,
    @JvmField val from: Destination,
    @JvmField val to: Destination,
    @JvmField val departure: DateTime,
    @JvmField val arrival: DateTime,
    @JvmField val productsDescription: String,
    @JvmField val extrasDescription: String?,
    @JvmField val passengerCount: Int,
    @JvmField val bikeCount: Int,
    @JvmField val totalPrice: BigDecimal,
    @JvmField val productsPrice: BigDecimal,
    @JvmField val extrasPrice: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) return false
        // Trip, destinations and times are compared with their own equals, so their definitions
        // decide whether two items match.
        if (trip != other.trip) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (departure != other.departure) return false
        if (arrival != other.arrival) return false
        if (productsDescription != other.productsDescription) return false
        // The extras description may be null; two nulls count as equal, while null against any
        // text does not.
        if (extrasDescription != other.extrasDescription) return false
        if (passengerCount != other.passengerCount) return false
        if (bikeCount != other.bikeCount) return false
        // BigDecimal equality includes scale, so a price of 10.0 differs from 10.00 even though
        // the amounts are the same.
        if (totalPrice != other.totalPrice) return false
        if (productsPrice != other.productsPrice) return false
        if (extrasPrice != other.extrasPrice) return false
        return true
    }

    override fun hashCode(): Int {
        var result = trip.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + departure.hashCode()
        result = 31 * result + arrival.hashCode()
        result = 31 * result + productsDescription.hashCode()
        // A null extras description contributes 0 to the hash, in line with equals treating two
        // nulls as equal.
        result = 31 * result + (extrasDescription?.hashCode() ?: 0)
        result = 31 * result + passengerCount
        result = 31 * result + bikeCount
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + productsPrice.hashCode()
        result = 31 * result + extrasPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartItem(" +
                "trip=$trip, " +
                "from=$from, " +
                "to=$to, " +
                "departure=$departure, " +
                "arrival=$arrival, " +
                "productsDescription=$productsDescription, " +
                "extrasDescription=$extrasDescription, " +
                "passengerCount=$passengerCount, " +
                "bikeCount=$bikeCount, " +
                "totalPrice=$totalPrice, " +
                "productsPrice=$productsPrice, " +
                "extrasPrice=$extrasPrice)"
    }

}
