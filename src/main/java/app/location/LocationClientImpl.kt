package app.location

import com.google.android.gms.common.internal.BaseGmsClient

/** The Play services location client as the geofence calls reach it: a connected client of the location service. */
typealias LocationClientImpl = BaseGmsClient<*>
