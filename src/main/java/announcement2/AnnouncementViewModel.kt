package announcement2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.announcements.DynamicAnnouncementSource
import app.consent.flow2.ConsentRunner
import app.content.DynamicAnnouncementCard
import app.event.ConsumableEvent
import app.featureflag.DynamicAnnouncementCard.DYNAMIC_CARD
import app.interview.AnnouncementStoreGuard
import app.interview.AnnouncementStoreWrapper
import de.braberio.dynamicannouncements.data.entity.RemoteAnnouncementCard
import de.braberio.dynamicannouncements.data.entity.RemoteDynamicAnnouncementCard
import java.util.Locale

/**
 * The home screen's announcement card: the card of the remote config in the user's locale, shown
 * until the user dismisses it (AnnouncementCardBinding binds its fields and handles its clicks).
 */
class AnnouncementViewModel(
    val analytics: ConsentRunner,
    val storeWrapper: AnnouncementStoreWrapper,
    val storeGuard: AnnouncementStoreGuard,
) {
    lateinit var announcementCard: DynamicAnnouncementCard

    val mutableAnnouncementCardLiveData = MutableLiveData<ConsumableEvent<GoToAnnouncementDetails>>()
    val announcementCardLiveData: LiveData<ConsumableEvent<GoToAnnouncementDetails>> = mutableAnnouncementCardLiveData

    val cardVisibleLiveData = ObservableBoolean(false)
    val titleLiveData = ObservableField<String>()
    val subtitleLiveData = ObservableField<String>()
    val descriptionLiveData = ObservableField<String>()
    val buttonTextLiveData = ObservableField<String>()
    val linkLiveData = ObservableField<String>()
    val imageLiveData = ObservableField<String>()
    val hasLinkState = ObservableBoolean(false)
    val showLinkLiveData = ObservableBoolean(false)
    val dismissibleLiveData = ObservableBoolean(false)

    /**
     * Reads the card config and picks the announcement of the user's locale, as the banner does;
     * the card stays hidden when none matches or the user dismissed this card's key.
     */
    fun loadAnnouncementCard() {
        val store = storeWrapper.store
        val remoteCard = store(DYNAMIC_CARD, RemoteDynamicAnnouncementCard::class.java)
        val localized: RemoteAnnouncementCard? = remoteCard?.announcements?.let { announcements ->
            announcements.firstOrNull { it.locale.equals(DynamicAnnouncementSource.localeTag, ignoreCase = true) }
                ?: announcements.firstOrNull { it.locale.equals(Locale.getDefault().language, ignoreCase = true) }
                ?: announcements.firstOrNull { it.locale == Locale.ENGLISH.language }
        }
        if (remoteCard == null || localized == null || store.preferences.isDismissed(remoteCard.key)) {
            cardVisibleLiveData.set(false)
            return
        }
        val card = DynamicAnnouncementCard(
            remoteCard.key,
            localized.overline,
            localized.title,
            localized.description,
            localized.actionText,
            localized.url,
            localized.iconUrl,
            localized.imageUrl,
            remoteCard.dismissible,
        )
        announcementCard = card
        // Each field goes where AnnouncementCardBinding puts it: descriptionLiveData is the image it
        // loads (shown while showLinkLiveData), buttonTextLiveData the description's text and
        // linkLiveData the action button's label (the button opens announcementCard.url).
        titleLiveData.set(card.title)
        subtitleLiveData.set(card.overline)
        descriptionLiveData.set(card.imageUrl)
        buttonTextLiveData.set(card.description)
        linkLiveData.set(card.actionText)
        imageLiveData.set(card.iconUrl)
        // The link shows only with both a label and a URL to open.
        hasLinkState.set(!card.actionText.isNullOrEmpty() && !card.url.isNullOrEmpty())
        showLinkLiveData.set(!card.imageUrl.isNullOrEmpty())
        dismissibleLiveData.set(card.dismissible)
        cardVisibleLiveData.set(true)
    }
}
