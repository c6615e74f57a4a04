package app.dispatch11

import android.os.Bundle
import app.origin.OpenedFrom

/** Typed reads of a screen's arguments (Bundle.getSerializable with its class, API 33 and newer). */
object BundleArgs {

    /** The screen the station location was opened from ("opened_from"); null when it is absent. */
    @JvmStatic
    fun openedFrom(args: Bundle): OpenedFrom? = args.getSerializable("opened_from", OpenedFrom::class.java)
}
