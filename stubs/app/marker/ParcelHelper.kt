// Stand-in for Google Play services' internal parcel helper of its binder calls (maps, location),
// which no registry serves on its own, under the name the sources give it (app.marker.ParcelHelper;
// also app.location.ParcelHelper): how a request's values are written to and read from a Parcel.
package app.marker

import android.os.BadParcelableException
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {
    /** A presence flag (0 for null, 1 otherwise), then the value itself. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }

    /** A reply or call must be read to its end; anything left over means the two sides disagree. */
    @JvmStatic
    fun finishReading(parcel: Parcel) {
        val left = parcel.dataAvail()
        if (left > 0) throw BadParcelableException("Parcel data not fully consumed, unread size: $left")
    }
}
