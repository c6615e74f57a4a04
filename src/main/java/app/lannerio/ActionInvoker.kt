package app.lannerio

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.station3.StationLocation

/**
 * The lazy initializer of a fragment's argument; kind 24 is the station location sheet's
 * "station_location" (a missing argument throws).
 */
class ActionInvoker(val kind: Int, val fragment: Fragment) : () -> StationLocation {
    override fun invoke(): StationLocation =
        BundleCompat.getParcelable(fragment.requireArguments(), "station_location", StationLocation::class.java)!!
}
