/*
 * A broadcast receiver for the expired-cart alarm. It rebuilds the item list from the intent's
 * JSON extra, then either reports the expiry and clears the state, or schedules the alarm again
 * with the same items. super.onReceive runs before any of the injected fields are used.
 */
package de.braberio.cart.ui.expiration

import android.content.Context
import android.content.Intent
import app.consent.ConsentHolder
import app.consent.flow2.ConsentRunner
import app.core.WelvoLiaAlarmScheduler
import de.braberio.cart.data.entity.WelvoLiaItemData
import app.welvolia.CloseFlowAction
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import app.preferences.PaymentIdPreference
import app.receiver.base.InjectingBroadcastReceiver
import app.settings3.SettingsVariant
import tracking.CartExpired

class WelvoLiaReceiver : InjectingBroadcastReceiver() {

    @Inject
    lateinit var welvoLiaManager: WelvoLiaAlarmScheduler

    @Inject
    lateinit var cartStore: ConsentHolder

    @Inject
    lateinit var paymentIdPreference: PaymentIdPreference

    @Inject
    lateinit var clearWelvoLia: CloseFlowAction

    @Inject
    lateinit var analytics: ConsentRunner

    @Inject
    lateinit var adjustEventKeyProvider: SettingsVariant

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val welvoLiaItemsDataJson = intent.getStringExtra("expired_cart_items_data")
        // A missing extra yields an empty list, so the expiry is still tracked, just with no
        // items.
        val welvoLiaItems = welvoLiaItemsDataJson?.let {
            welvoLiaManager.deserializeWelvoLiaItems(it)
        } ?: emptyList()

        // With a payment ID and a current cart the expiry is checked again later
        if (!paymentIdPreference.hasPaymentId() || cartStore.getCurrent() == null) {
            analytics.track(CartExpired(welvoLiaItems, adjustEventKeyProvider))
            clearWelvoLia()
        } else {
            // With the constant at 2, the delay is 120000 ms, and the same items are passed along
            // so the next alarm repeats this check with identical data.
            val delay = EXPIRED_CART_DELAY_IN_MIN.minutes
            welvoLiaManager.scheduleAlarm(delay.inWholeMilliseconds, welvoLiaItems)
        }
    }

    companion object {
        const val EXPIRED_CART_DELAY_IN_MIN = 2
    }
}
