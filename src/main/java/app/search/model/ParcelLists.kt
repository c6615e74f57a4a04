package app.search.model

import android.os.Parcel

/** Writes the list's size, which the reader reads before the elements, and hands the list on. */
fun <T> List<T>.writeListSize(dest: Parcel): List<T> {
    dest.writeInt(size)
    return this
}
