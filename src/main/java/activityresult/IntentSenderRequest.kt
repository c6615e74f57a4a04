/*
 * Carries an IntentSender with its optional fill-in Intent, flag values and flag mask across a
 * Parcel.
 */
package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * A simple wrapper around [android.content.IntentSender].
 */
class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsValues: Int, val flagsMask: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order (sender, fill-in Intent, values, mask), and the
        // shared creator must read them back in that same order.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(1) as Parcelable.Creator<IntentSenderRequest>
    }
}
