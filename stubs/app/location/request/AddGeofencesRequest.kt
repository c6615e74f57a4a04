// Stands in for Play services location's add-geofences request parcel (kept internal), under the name
// the sources give it: the geofencing request sent to the location service.
package app.location.request

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.GeofencingRequest

class AddGeofencesRequest(@JvmField val request: GeofencingRequest) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
    }
}
