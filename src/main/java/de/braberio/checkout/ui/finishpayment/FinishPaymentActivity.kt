/*
 * Opens the screen shown after a finished payment. On first creation it reads the order data from
 * the launching intent, copies it into the arguments of a FinishPaymentFragment and hands that
 * fragment to the injected navigator. Web orders and other orders need different extras, so two
 * branches build the arguments. On every creation, including recreation, it then asks the injected
 * helper for the notification permission.
 */
package de.braberio.checkout.ui.finishpayment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.base.ActivityHost
import app.base.InjectingActivity
import app.ui.binding3.SecondFragmentHostBinding as ActivityFinishPaymentBinding
import javax.inject.Inject
import app.orderflow.FinishPaymentFragment
import app.checkout2.FinishPaymentNavigator
import app.yc.FlexboxHelper
import resources.R

class FinishPaymentActivity : InjectingActivity(), ActivityHost {
    @Inject
    lateinit var navigator: FinishPaymentNavigator

    @Inject
    lateinit var handleNotificationPermission: FlexboxHelper

    lateinit var binding: ActivityFinishPaymentBinding

    override val screenName = "Successful Payment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_finish_payment)
        // Only a fresh start builds a fragment and navigates to it. After recreation from saved
        // state this whole block is skipped.
        if (savedInstanceState == null) {
            // The intent must carry extras. Without them the !! throws before any fragment is
            // built.
            val extras = intent.extras!!
            val isWebOrder = extras.getBoolean(KEY_IS_WEB_ORDER, false)
            // A web order needs only its number and download hash. Email and phone may be null and
            // are passed on as null. The web_order flag is copied into the arguments only in this
            // branch, so in the other branch the fragment's arguments have no web_order key.
            val fragment = if (isWebOrder) {
                val orderNumber = extras.getString(KEY_ORDER_NUMBER)!!
                val orderDownloadHash = extras.getString(KEY_ORDER_DOWNLOAD_HASH)!!
                val orderEmail = extras.getString(KEY_ORDER_EMAIL)
                val orderPhone = extras.getString(KEY_ORDER_PHONE)
                FinishPaymentFragment().apply {
                    arguments = bundleOf(
                        KEY_ORDER_NUMBER to orderNumber,
                        KEY_ORDER_DOWNLOAD_HASH to orderDownloadHash,
                        KEY_ORDER_EMAIL to orderEmail,
                        KEY_ORDER_PHONE to orderPhone,
                        KEY_IS_WEB_ORDER to isWebOrder,
                    )
                }
            } else {
                // Non-web orders require all five values, and any missing one throws. Phone is not
                // read in this branch.
                val orderNumber = extras.getString(KEY_ORDER_NUMBER)!!
                val orderDownloadHash = extras.getString(KEY_ORDER_DOWNLOAD_HASH)!!
                val orderPaymentMethod = extras.getString(KEY_ORDER_PAYMENT_METHOD)!!
                val orderPsp = extras.getString(KEY_ORDER_PSP)!!
                val orderEmail = extras.getString(KEY_ORDER_EMAIL)!!

                FinishPaymentFragment().apply {
                    arguments = bundleOf(
                        KEY_ORDER_NUMBER to orderNumber,
                        KEY_ORDER_DOWNLOAD_HASH to orderDownloadHash,
                        KEY_ORDER_PAYMENT_METHOD to orderPaymentMethod,
                        KEY_ORDER_PSP to orderPsp,
                        KEY_ORDER_EMAIL to orderEmail,
                    )
                }
            }

            navigator.goTo(this, fragment)
        }
        // Runs on every onCreate with the tag "Finish Screen" and an empty callback, so nothing
        // here reacts to the outcome.
        handleNotificationPermission.requestNotificationPermission(this, supportFragmentManager, "Finish Screen") {}
    }

    companion object {
        private const val KEY_ORDER_NUMBER = "order_number"
        private const val KEY_ORDER_DOWNLOAD_HASH = "order_download_hash"
        private const val KEY_ORDER_PAYMENT_METHOD = "order_payment_method"
        private const val KEY_ORDER_PSP = "order_psp"
        private const val KEY_ORDER_EMAIL = "order_email"
        private const val KEY_ORDER_PHONE = "order_phone"
        private const val KEY_IS_WEB_ORDER = "web_order"
    }
}
