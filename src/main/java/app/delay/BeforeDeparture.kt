/*
 * Marks a leg not yet departed; it carries no fields, so parcelling writes nothing and reading
 * just builds a fresh object.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A leg that has not departed yet.
 */
class BeforeDeparture : TripStatus() {
    companion object CREATOR : Parcelable.Creator<BeforeDeparture> {
        override fun createFromParcel(parcel: Parcel): BeforeDeparture {
            return BeforeDeparture()
        }

        override fun newArray(size: Int): Array<BeforeDeparture?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any two instances are equal, which matches hashCode, since that depends only on the class.
     */
    override fun equals(other: Any?): Boolean = other is BeforeDeparture

    override fun hashCode(): Int = javaClass.hashCode()
}
