package app.more2

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import app.faq.MoreMenuEntry
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import de.braberio.support.ui.about.AboutActivity
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity

/**
 * Opens what a More entry names: the settings, notification preferences and about screens, the
 * legal notice in its web view screen, and every other entry's page in the browser or a custom
 * tab.
 */
class MoreEntryClickListener(
    private val adapter: MoreCategoriesAdapter,
    private val fragment: MoreFragment,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val entry = adapter.getItem(position)!!.entry
        val context = fragment.requireContext()
        when (entry.type) {
            MoreMenuEntry.SETTINGS -> context.startActivity(Intent(context, SettingsActivity::class.java))
            MoreMenuEntry.NOTIFICATION_PREFERENCES ->
                context.startActivity(Intent(context, NotificationPreferencesActivity::class.java))
            MoreMenuEntry.ABOUT -> context.startActivity(Intent(context, AboutActivity::class.java))
            MoreMenuEntry.LEGAL_NOTICE -> context.startActivity(
                Intent(context, LegalNoticeWebViewActivity::class.java).putExtra("legal_notice_url", entry.url)
            )
            else -> entry.url?.let { url -> fragment.cookieStore.openUrl(context, url, true) }
        }
    }
}
