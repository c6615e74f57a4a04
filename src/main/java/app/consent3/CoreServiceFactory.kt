/*
 * Builds one of two objects for the dependency container, chosen by id. Id 0 creates the consent
 * vendors, an integration hub and an init container, and wraps them in a SharedStateHolder. Every
 * other id wires the container's consent status holder, status storage and options into a
 * SettingsHolder. The Android context given to the constructor goes to some vendors and to the
 * settings holder.
 */
package app.consent3

import android.content.Context
import app.consent.vendors.AdMobConsentVendor
import app.consent.vendors.AppLovinConsentVendor
import app.consent.vendors.ChartboostConsentProvider
import app.consent.vendors.CrashlyticsConsentVendor
import app.consent.vendors.FirebaseAdsConsentVendor
import app.consent.vendors.FirebaseConsentVendor
import app.consent.vendors.IronSourceConsentVendor
import app.consent4.ConsentProvider
import app.core.shared.SharedStateHolder
import app.holder.SettingsHolder
import app.init.InitContainer
import app.braberio.integration.IntegrationHub
import app.notification2.NotificationConfig
import app.ui.state.StatusDispatcher

internal class CoreServiceFactory(
    private val container: InterconnectionTransfer,
    private val context: Context,
    private val id: Int,
) : () -> Any {
    /**
     * Any id other than 0, including a negative one, takes the else branch. For example, id 5
     * yields a SettingsHolder, so callers must cast the returned Any to the type they expect.
     */
    override fun invoke(): Any =
        when (id) {
            0 -> {
                val logger = container.logger
                val firebaseVendor = FirebaseConsentVendor(logger)
                val firebaseAdsVendor = FirebaseAdsConsentVendor("Firebase Advertising", logger)
                // Keys are opaque vendor identifiers, and each maps to one vendor instance. Only
                // the vendors that take a context receive the factory's context.
                val vendors =
                    mapOf(
                        Pair("hpb62D82I", AdMobConsentVendor(logger, context)),
                        Pair("fHczTMzX8", AppLovinConsentVendor(logger, context)),
                        Pair("9dchbL797", IronSourceConsentVendor(logger)),
                        Pair("diWdt4yLB", firebaseVendor),
                        Pair("GqhZxB-iiydzEk", firebaseAdsVendor),
                        Pair("cE0B0wy4Z", CrashlyticsConsentVendor(logger)),
                        Pair("IEbRp3saT", ChartboostConsentProvider(logger, context)),
                    )
                // These same two instances are also values in the vendor map, so the init
                // container reaches them both by key and through this list.
                val consentProviders = listOf<ConsentProvider>(firebaseVendor, firebaseAdsVendor)
                val integrationHub = IntegrationHub(logger, NotificationConfig(1, logger))
                val initContainer = InitContainer(vendors, consentProviders, integrationHub)
                SharedStateHolder(initContainer, container.logger)
            }

            else -> {
                // The dispatcher wraps consentStatusHolder and is passed to SettingsHolder
                // together with the status storage and options.
                val statusDispatcher = StatusDispatcher(container.consentStatusHolder)
                SettingsHolder(
                    context,
                    statusDispatcher,
                    container.consentStatusStorage,
                    container.options,
                )
            }
        }
}
