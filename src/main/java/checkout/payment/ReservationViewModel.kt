/*
 * Holds reservation state: a LiveData exposed under two names, and flags taken once from a
 * settings switch at construction.
 */
package checkout.payment

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.tracking2.TrackingInfoProvider
import javax.inject.Inject

class ReservationViewModel @Inject constructor(
    reservationInfo: TrackingInfoProvider, val analytics: ConsentRunner
) : ViewModel() {
    val stateLiveData: MutableLiveData<Any> = MutableLiveData()
    val state: MutableLiveData<Any> = stateLiveData

    /**
     * reservationTimer and isFlexible start as opposites, but only the timer can change later, so
     * the two may stop matching.
     */
    val reservationTimer = ObservableBoolean(reservationInfo.settings.isSecondaryFeatureEnabled)
    val isFlexible = !reservationInfo.settings.isSecondaryFeatureEnabled
}
