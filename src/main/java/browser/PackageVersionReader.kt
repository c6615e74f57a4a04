/*
 * Reads an installed package's version code and name through the package manager. If the package
 * is not found, it logs an error and returns null.
 */
package browser

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.logging.Logger

class PackageVersionReader(
    context: Context,
) {
    private val packageManager = context.packageManager

    fun getVersionInfo(packageName: String): BrowserVersion? {
        return try {
            val info = packageManager.getPackageInfo(packageName, 0)
            // From API 28 the long version code is read and converted with toInt; older releases
            // read the deprecated int field.
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode
            }
            // A missing versionName becomes an empty string.
            BrowserVersion(code, info.versionName.orEmpty())
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(RuntimeException("Cannot get $packageName info", e))
            null
        }
    }
}
