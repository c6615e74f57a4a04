package app.delay

import android.os.Parcel
import android.os.Parcelable
import deviation.DeviationClass
import deviation.DeviationType

/**
 * A parcel-transportable deviation of a stop's real time from its planned time: [seconds] late
 * (negative when early), as the real-time endpoints classify it.
 */
data class Deviation(
    val seconds: Long,
    val deviationClass: DeviationClass,
    val deviationType: DeviationType
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Deviation> {
        override fun createFromParcel(parcel: Parcel): Deviation {
            // Fields follow writeToParcel order; the enums go by name.
            return Deviation(
                parcel.readLong(),
                DeviationClass.valueOf(parcel.readString()!!),
                DeviationType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Deviation?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seconds)
        parcel.writeString(deviationClass.name)
        parcel.writeString(deviationType.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
