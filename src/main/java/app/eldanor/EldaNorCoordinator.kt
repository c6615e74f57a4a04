/*
 * Keeps analytics consent configuration in step with the user's selected currency, and fires a
 * tracking event whenever the session flow emits. Both jobs start in the constructor on the shared
 * app scope with the IO dispatcher, and they run for as long as that scope lives. Each currency
 * emission goes through onCurrencySelected, which always applies the EU consent value and may
 * follow it with a regional one.
 */
package app.eldanor

import analytics.events.ExperimentsState
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.text.LocaleProvider2
import app.trip.seats.TrackerConfig
import browser.TwaProviderHolder
import money.CurrencyData
import currency.EventChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment3.AvailablePaymentMethods
import tracking.TrackEldaNorEvent

/**
 * Coordinates saved payments interactions that cross features such as currency changes.
 */
class EldaNorCoordinator(
    val getUserCurrency: CurrencyStoreHolder,
    val getUserDisplayLanguage: LocaleProvider2,
    val getEldaNor: AvailablePaymentMethods,
    val trackEldaNorEvent: TrackEldaNorEvent,
    val isTwaAvailable: TwaProviderHolder,
    val analytics: ConsentRunner,
    val currencyStateHandler: EventChannel,
    val snowplowSessionHandler: ExperimentsState,
    val appCoroutineScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
) {
    init {
        appCoroutineScope.launch(ioDispatcher) {
            // Each emission triggers one tracking call, whatever its value.
            snowplowSessionHandler.sessionExistsFlow.collect {
                trackEldaNorEvent.trackEldaNorEvent()
            }
        }

        appCoroutineScope.launch(ioDispatcher) {
            currencyStateHandler.selected.collect { currentCurrency ->
                onCurrencySelected(currentCurrency)
            }
        }
    }

    /**
     * For USD this applies two configs in order, EU_CONSENT and then US_CONSENT; a code outside
     * the three groups, such as EUR, gets only the EU one.
     */
    fun onCurrencySelected(currentCurrency: CurrencyData) {
        analytics.applyAll(TrackerConfig(currentCurrency.code, EU_CONSENT))
        when (currentCurrency.code) {
            "USD", "CAD", "MXN" -> analytics.applyAll(TrackerConfig(currentCurrency.code, US_CONSENT))
            "BGN", "RON" -> analytics.applyAll(TrackerConfig(currentCurrency.code, BGN_RON_CONSENT))
            "PLN", "HUF", "CZK", "UAH" -> analytics.applyAll(TrackerConfig(currentCurrency.code, CEE_CONSENT))
            else -> null
        }
    }

    private companion object {
        const val EU_CONSENT = 16
        const val US_CONSENT = 21
        const val CEE_CONSENT = 17
        const val BGN_RON_CONSENT = 15
    }
}
