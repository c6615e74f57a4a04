/*
 * Holds a screen's dpi, height and width, and can pass them through kotlinx serialization or
 * Android Parcels. writeToParcel and ParcelCreator share one field order (dpi, height, width), so
 * both must change together. Equality and hashing use all three values.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ScreenInfo (
    val screenDpi: Int,
    val screenHeight: Int,
    val screenWidth: Int
) : Parcelable {
    override fun toString(): String {
        return "ScreenInfo(screenDpi=$screenDpi, screenHeight=$screenHeight, screenWidth=$screenWidth)"
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ScreenInfo> {
        /**
         * Reads the three ints back in the order writeToParcel wrote them; swapping any two would
         * silently mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): ScreenInfo = ScreenInfo(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ScreenInfo?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenInfo) return false

        if (screenDpi != other.screenDpi) return false
        if (screenHeight != other.screenHeight) return false
        if (screenWidth != other.screenWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenDpi
        // For example, dpi 2, height 3 and width 5 give (2*31+3)*31+5 = 2020.
        result = 31 * result + screenHeight
        result = 31 * result + screenWidth
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(screenDpi)
        out.writeInt(screenHeight)
        out.writeInt(screenWidth)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is what Android's Parcel lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenInfo> = ParcelCreator()
    }
}
