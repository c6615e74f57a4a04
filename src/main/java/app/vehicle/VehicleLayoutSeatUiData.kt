/*
 * Carries one seat's booking and display details (price, availability, category, label, deck, row,
 * fractional column and empty-seat flag) and can be placed in an Android Parcel. Value equality
 * covers all ten properties, and hashCode folds them in the same field order. writeToParcel
 * flattens them into a fixed sequence of ints, a serialized BigDecimal, strings and a double.
 * CREATOR is the field Android looks up to rebuild the object.
 */
package app.vehicle

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelCreator
import java.math.BigDecimal

class VehicleLayoutSeatUiData(val seatId: Int, val bookedFromCurrentReservation: Boolean, val price: BigDecimal, val available: Boolean, val categoryName: String, val label: String, val deck: Int, val row: Int, val column: Double, val isEmptySeat: Boolean) :android.os.Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.vehicle.VehicleLayoutSeatUiData) {
            return false
        }
        if (seatId != other.seatId) {
            return false
        }
        if (bookedFromCurrentReservation != other.bookedFromCurrentReservation) {
            return false
        }
        // BigDecimal equality is scale-sensitive, so prices of 1.0 and 1.00 make two seats
        // unequal.
        if (price != other.price) {
            return false
        }
        if (available != other.available) {
            return false
        }
        if (categoryName != other.categoryName) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (deck != other.deck) {
            return false
        }
        if (row != other.row) {
            return false
        }
        // column is compared with Double.compareTo rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0. This matches Double.hashCode used in hashCode, keeping the two
        // consistent.
        if (column.compareTo(other.column) != 0) {
            return false
        }
        return isEmptySeat == other.isEmptySeat
    }

    override fun hashCode(): Int {
        var result: Int
        // Booleans hash as 1231 for true and 1237 for false, the values java.lang.Boolean.hashCode
        // uses. For example, seatId 5 booked gives 5*31 + 1231 = 1386.
        result = seatId * 31 + (if (bookedFromCurrentReservation) 1231 else 1237)
        result = (result * 31 + price.hashCode()) * 31 + (if (available) 1231 else 1237)
        result = (((result * 31 + categoryName.hashCode()) * 31 + label.hashCode()) * 31 + deck) * 31 + row
        result = result * 31 + column.hashCode()
        return result * 31 + (if (isEmptySeat) 1231 else 1237)
    }

    override fun toString(): String {
        return "VehicleLayoutSeatUiData(seatId=" + seatId + ", bookedFromCurrentReservation=" + bookedFromCurrentReservation + ", price=" + price.toString() + ", available=" + available + ", categoryName=" + categoryName.toString() + ", label=" + label.toString() + ", deck=" + deck + ", row=" + row + ", column=" + column + ", isEmptySeat=" + isEmptySeat + ")"
    }

    /**
     * Fields go out in constructor order, with booleans encoded as 1 or 0 ints. Whatever reads
     * this parcel must consume them in exactly this order and with these types, or every later
     * field is misread.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(seatId)
        dest.writeInt(if (bookedFromCurrentReservation) 1 else 0)
        // price is written as a Java-serialized object, not as a string or a number.
        dest.writeSerializable(price)
        dest.writeInt(if (available) 1 else 0)
        dest.writeString(categoryName)
        dest.writeString(label)
        dest.writeInt(deck)
        dest.writeInt(row)
        dest.writeDouble(column)
        dest.writeInt(if (isEmptySeat) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the tag selects which class it builds.
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VehicleLayoutSeatUiData> = ParcelCreator(21) as android.os.Parcelable.Creator<VehicleLayoutSeatUiData>
    }
}
