/*
 * Holds the station sheet's display state as data-binding observables, which
 * StationLocationFragment seeds once, and exposes a LiveData event stream. copyAddressToClipboard
 * puts the station address on the clipboard, posts AddressCopied and reports an analytics event.
 */
package app.station2

import android.content.ClipData
import android.content.ClipboardManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.core3.AppContextHolder
import app.event.ConsumableEvent
import app.events2.MultiTypeHolder
import app.factory.DerivedCondition
import app.order.notifications.StationHandoutSurveyStopsReader
import app.prefs.StationHandoutSurveyFlags
import app.station3.StationLocation
import stationlocation.AddressCopied
import stationlocation.StationLocationEvent

class StationLocationViewModel(
    val copyTextToClipboard: AppContextHolder,
    val analytics: ConsentRunner,
    val getStationHandoutStops: StationHandoutSurveyStopsReader,
    val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags
) : ViewModel() {

    /**
     * Set by the fragment during its one-time seeding; reading it earlier throws.
     */
    lateinit var stationLocation: StationLocation
    /**
     * The screen's one-off events; this ViewModel and the sheet's binding (its buttons) post them.
     */
    private val mutableEvents = MutableLiveData<ConsumableEvent<StationLocationEvent>>()
    /**
     * Exposed with the mutable type, so any code holding the ViewModel can post events too.
     */
    val events: MutableLiveData<ConsumableEvent<StationLocationEvent>> = mutableEvents
    var orderReference: String? = null
    val nameResId = ObservableField<Int>()
    val addressText = ObservableField<String>()
    val iconResId = ObservableInt()
    val searchResultsVisible = ObservableBoolean()
    val detailsText = ObservableField<String>()
    val navigationEnabled = ObservableBoolean(false)
    val detailsVisible = ObservableBoolean(false)
    /**
     * Built with detailsText as its only dependency.
     */
    val derivedCondition = DerivedCondition(this, arrayOf<Observable>(detailsText), 14)
    val mapVisible = ObservableBoolean()
    /**
     * Set to true by the fragment once it has seeded the fields above.
     */
    var initialized = false

    fun copyAddressToClipboard() {
        val address = this.stationLocation.address
        (copyTextToClipboard.context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText(address, address))
        // setValue must be called on the main thread, which is where click handlers run.
        mutableEvents.setValue(ConsumableEvent(AddressCopied))
        val event = MultiTypeHolder(this.stationLocation.stationType, 11)
        analytics.applyAll(event)
    }
}
