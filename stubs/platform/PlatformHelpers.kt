// Stands in for the Talsano surveys SDK's platform helpers (under the name the sources give them), which no
// registry serves. A plain stand-in written from the project's callers.
package platform

import android.app.Application
import android.content.pm.PackageManager

/** Reads what the surveys take from the platform. */
object PlatformHelpers {

    /** The text of the application's manifest meta-data under [key], or null when there is none. */
    @JvmStatic
    fun readMetaData(application: Application, key: String): String? {
        val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(key)
    }
}
