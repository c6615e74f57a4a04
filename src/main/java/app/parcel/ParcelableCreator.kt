package app.parcel

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] that reads each instance with [create], run on the parcel. */
inline fun <reified T> ParcelableCreator(crossinline create: Parcel.() -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.create()

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
