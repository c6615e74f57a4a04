package about

import app.customtabs.CustomTabsLauncher
import de.braberio.support.ui.about.AboutActivity

/** Opens the links of the about screen (a library's page, its licence) in a custom tab or the browser. */
class AboutPresenter(
    private val activity: AboutActivity,
    private val goToBrowserOrCustomTabs: CustomTabsLauncher,
) {
    fun goToChooseBrowser(url: String) {
        goToBrowserOrCustomTabs.openUrl(activity, url, false)
    }
}
