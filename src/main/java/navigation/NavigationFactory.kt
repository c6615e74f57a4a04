/*
 * On each get() call, builds a new object chosen by index. It uses one instance taken from
 * instanceHolder and one dependency taken from dependencyProvider.
 */
package navigation

import about.AboutPresenter
import android.app.Application
import app.customtabs.CustomTabsLauncher
import app.deeplink.ExternalNavigator
import app.deeplink.RedirectResultHandler
import permissions.PermissionsManager
import de.braberio.deeplink.ui.RedirectActivity
import de.braberio.support.ui.about.AboutActivity
import di.provider.Provider2
import di.provider.ValueProvider
import inject.DependencyProvider
import network.NetworkMonitor

// The index selects which object get() builds; the first argument is not used.
class NavigationFactory(
    module: Any?,
    val instanceHolder: ValueProvider,
    val dependencyProvider: DependencyProvider,
    val index: Int,
) : Provider2 {

    /**
     * Both values are cast to the types the branch expects, so a mismatch between index and holder
     * throws ClassCastException. Any index other than 0 or 1, such as 2 or -1, falls to
     * AboutPresenter.
     */
    override fun get(): Any = when (index) {
        0 -> {
            val activity = instanceHolder.instance as RedirectActivity
            val externalNavigator = dependencyProvider.get() as ExternalNavigator
            RedirectResultHandler(activity, externalNavigator)
        }
        1 -> {
            val application = instanceHolder.instance as Application
            val permissionsManager = dependencyProvider.get() as PermissionsManager
            NetworkMonitor(application, permissionsManager)
        }
        else -> {
            val activity = instanceHolder.instance as AboutActivity
            val goToBrowserOrCustomTabs = dependencyProvider.get() as CustomTabsLauncher
            AboutPresenter(activity, goToBrowserOrCustomTabs)
        }
    };

}
