/*
 * Carries an activity's result code and optional Intent across a Parcel, written as the code, then
 * a presence flag, then the Intent.
 */
package activityresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(val data: Intent?, val resultCode: Int) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        // RESULT_OK (-1) and RESULT_CANCELED (0) print by name, and any other code prints as its
        // number, e.g. 7 gives "ActivityResult{resultCode=7, data=null}".
        return "ActivityResult{" +
            "resultCode=" + (
                when (resultCode) {
                    Activity.RESULT_OK -> "RESULT_OK"
                    Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                    else -> resultCode
                }
            ) +
            ", data=" + data +
            '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(0) as Parcelable.Creator<ActivityResult>
    }
}
