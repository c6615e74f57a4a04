/*
 * Holds a timezone offset, zone name and minute offset, serializable with kotlinx and parcelable
 * by hand. The parcel layout must match between writeToParcel and CREATOR: offset first, then
 * zone, then minute offset.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TimezoneInfo(
    val timeOffset: Int?,
    val timeZone: String?,
    val timeOffsetMinutes: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (timeOffset == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timeOffset)
        }
        // writeString already handles null by itself, so the zone needs no presence flag.
        out.writeString(timeZone)
        if (timeOffsetMinutes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timeOffsetMinutes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimezoneInfo> {
            override fun createFromParcel(parcel: Parcel): TimezoneInfo {
                return TimezoneInfo(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                )
            }

            // Slots start null so the parcel framework can fill them.
            override fun newArray(size: Int): Array<TimezoneInfo?> = arrayOfNulls(size)
        }
    }

}
