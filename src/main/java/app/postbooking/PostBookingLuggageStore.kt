package app.postbooking

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.events2.MultiTypeHolder
import app.orders.model.OrderAttachment
import app.orders.model.OrderTrip
import app.rebook.RebookingUrl

/**
 * An upcoming trip's additional-luggage row: shown once its order has a luggage shop link; a tap posts
 * the link on [urlLiveData] and is tracked as coming from [postBookingAdditionalLuggageSource].
 */
class PostBookingLuggageStore(val analytics: ConsentRunner) {
    val isVisible = ObservableBoolean(false)
    val urlLiveData = MutableLiveData<ConsumableEvent<Any>>()

    /** The home screen's name for [urlLiveData]. */
    val events: MutableLiveData<ConsumableEvent<Any>> get() = urlLiveData
    lateinit var postBookingAdditionalLuggageUrl: RebookingUrl
    var postBookingAdditionalLuggageSource = ScreenType.HOME_SCREEN

    /** Shows the row for [trip] when [shopItem] (the order's luggage shop link) is there, and tracks that it was shown. */
    fun loadLuggageItems(shopItem: OrderAttachment?, trip: OrderTrip, source: ScreenType) {
        postBookingAdditionalLuggageSource = source
        if (shopItem == null) {
            isVisible.set(false)
            return
        }
        postBookingAdditionalLuggageUrl = RebookingUrl(shopItem.href)
        isVisible.set(true)
        analytics.track(MultiTypeHolder(source, 5))
    }
}
