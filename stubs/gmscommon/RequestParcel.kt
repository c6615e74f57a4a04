// Stand-in for a Google Play services request parcel (one of its SafeParcelable requests), which
// play-services keeps internal, under the name the sources give it (gmscommon.RequestParcel): the
// request written after the interface token when the service is called. It carries no fields.
package gmscommon

import android.os.Parcel
import android.os.Parcelable

open class RequestParcel : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
