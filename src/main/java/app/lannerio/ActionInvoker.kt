package app.lannerio

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.station3.StationLocation

/**
 * The lazy initializer of a fragment's argument; kind 24 is the station location sheet's
 * "station_location" (a missing argument throws). Kind 8 is a list row's context, that of the
 * view holder's item view (the recent payment row's).
 */
class ActionInvoker<T>(val kind: Int, val target: Any) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        8 -> (target as RecyclerView.ViewHolder).itemView.context
        else -> BundleCompat.getParcelable((target as Fragment).requireArguments(), "station_location", StationLocation::class.java)!!
    } as T
}
