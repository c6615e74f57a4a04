/*
 * Wraps PackageManager lookups for the given context and reports whether the current binder caller
 * is an instant app.
 */
package app.pkginfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.InstantApps

class PackageLookup(val context: Context, variant: Int) {

    /**
     * Takes flags first, the reverse of PackageManager's argument order, and throws
     * NameNotFoundException for a package that isn't installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo =
        context.packageManager.getApplicationInfo(packageName, flags)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo =
        context.packageManager.getPackageInfo(packageName, flags)

    /**
     * A caller in this same process gets the context's own instant-app status. On Android O and
     * newer, another caller's uid is resolved to a package name and checked, and an unknown uid
     * gives false. Older releases always give false.
     */
    fun isInstantAppCaller(): Boolean =
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            InstantApps.isInstantApp(context)
        } else if (PlatformVersion.isAtLeastO()) {
            context.packageManager.getNameForUid(Binder.getCallingUid())?.let {
                context.packageManager.isInstantApp(it)
            } ?: false
        } else
            false
}
