/*
 * Loads one remote announcement banner from the store and copies its title, action label and
 * visibility into bindable observables for the banner view. The entry is chosen by the app locale
 * tag first, then the device language, then English. If nothing resolves, the banner is hidden.
 * url and bannerKey are written only by loadBanner. bannerKey is lateinit and assigned only when a
 * banner resolves, so reading it before a successful load throws. mutableBanner is exposed
 * read-only as banner.
 */
package announcement

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.announcements.DynamicAnnouncementSource
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.interview.AnnouncementStoreHolder
import app.featureflag.DynamicAnnouncementBanner.DYNAMIC_BANNER
import de.braberio.dynamicannouncements.data.entity.RemoteAnnouncementBanner
import de.braberio.dynamicannouncements.data.entity.RemoteDynamicAnnouncementBanner
import java.util.Locale

class DynamicAnnouncementBannerController constructor(
    private val getDynamicAnnouncementBanner: AnnouncementStoreHolder,
    val analytics: ConsentRunner
) {
    // The banner binding reads the link and the key under these names when the call-to-action is
    // clicked.
    var url: String? = null
        private set
    lateinit var bannerKey: String
        private set

    // The clicked call-to-action, for the home screen to open.
    val mutableBanner = MutableLiveData<ConsumableEvent<CtaClick>>()
    val banner: LiveData<ConsumableEvent<CtaClick>> = mutableBanner

    val isVisible = ObservableBoolean(false)
    val message = ObservableField<String>()
    val ctaLabel = ObservableField<String>()
    val hasCta = ObservableBoolean()

    fun loadBanner() {
        // The store holder is called like a function; a null result leaves localized null, which
        // hides the banner.
        val remoteBanner = getDynamicAnnouncementBanner(
            key = DYNAMIC_BANNER,
            entity = RemoteDynamicAnnouncementBanner::class.java
        )
        val localized = remoteBanner?.let {
            val announcements = it.announcements
            // The search order is the exact locale tag, then the device language (both ignoring
            // case), then an entry whose locale equals English's language code with case kept.
            // Example: with no tag match but a "de" entry on a German device, that entry wins.
            val forLocaleTag: RemoteAnnouncementBanner? =
                announcements.firstOrNull { x -> x.locale.equals(DynamicAnnouncementSource.localeTag, ignoreCase = true) }
            forLocaleTag
                ?: announcements.firstOrNull { x -> x.locale.equals(Locale.getDefault().language, ignoreCase = true) }
                ?: announcements.firstOrNull { it.locale == Locale.ENGLISH.language }
        }

        val banner = if (localized != null) {
            val actionText = localized.actionText
            val url = localized.url
            // localized is non-null only when remoteBanner was, so the assertion holds on this
            // branch.
            DynamicAnnouncementBanner(remoteBanner!!.key, localized.title, actionText, url)
        } else {
            null
        }

        if (banner != null) {
            val actionText = banner.actionText
            val url = banner.url
            message.set(banner.title)
            ctaLabel.set(actionText)
            // The CTA shows only with both a label and a link; a label with an empty url gives
            // false.
            hasCta.set(actionText.isNullOrEmpty().not() && url.isNullOrEmpty().not())
            isVisible.set(true)
            // A null URL leaves url as set by an earlier load.
            if (url != null) {
                this.url = url
            }
            bannerKey = banner.key
        } else {
            // Only visibility changes here; message and ctaLabel keep the values from any earlier
            // load.
            isVisible.set(false)
        }
    }
}
