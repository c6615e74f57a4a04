package app.model

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable.Creator of [T] that reads one instance with [create]. */
inline fun <reified T> ParcelCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
