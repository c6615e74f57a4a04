package app.gms

import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.BaseGmsClient

/** A connected Play services client, whatever its service interface: its service and the features it offers. */
typealias ServiceClient = BaseGmsClient<*>

/** A feature a Play services client offers: its name and version. */
typealias ApiFeature = Feature
