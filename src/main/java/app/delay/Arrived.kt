/*
 * A stateless arrived status for parcels: writeToParcel writes nothing and createFromParcel
 * returns a new instance, so the type alone holds the meaning.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A leg that has arrived: the current time lies past its stops.
 */
class Arrived : TripStatus() {
    companion object CREATOR : Parcelable.Creator<Arrived> {
        override fun createFromParcel(parcel: Parcel): Arrived {
            return Arrived()
        }

        override fun newArray(size: Int): Array<Arrived?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality by type alone keeps an unparcelled copy equal to the original.
     */
    override fun equals(other: Any?): Boolean = other is Arrived

    override fun hashCode(): Int = javaClass.hashCode()
}
