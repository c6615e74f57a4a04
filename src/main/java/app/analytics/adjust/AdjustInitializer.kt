/*
 * Starts Adjust once consent is granted and re-enables it on later syncs. Construction runs
 * syncTracking. It first syncs the consent preference, then acts only when the consent flag is
 * both set and true. On the first such call it creates the instance from the provider, configures
 * and enables it, and registers a Firebase token listener and activity lifecycle callbacks. Later
 * calls only re-enable the existing instance.
 */
package app.analytics.adjust

import android.app.Application
import app.text.links.DispatchingLambda
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.K_2
import com.google.firebase.messaging.k_2
import javax.inject.Provider

class AdjustInitializer(val application: Application, val adjustConfig: AdjustConfig, val adjustInstanceProvider: Provider<AdjustInstance>, val consentSync: ConsentSync, val consentPreference: AdjustConsentPreferenceHolder) {

    var adjustInstance: AdjustInstance? = null

    init {
        syncTracking()
    }

    fun syncTracking() {
        consentSync.preference.sync()
        // Adjust is only started or re-enabled once consent has been given
        if (consentPreference.adjustConsentPreference.isSet) {
            if (consentPreference.adjustConsentPreference.value) {
                // The null check keeps the listeners from being registered twice.
                if (this.adjustInstance == null) {
                    this.adjustInstance = adjustInstanceProvider.get()
                    adjustInstance!!.onCreate(adjustConfig)
                    adjustInstance!!.setEnabled(true)
                    FirebaseMessaging.getInstance().token.addOnSuccessListener(K_2(2, DispatchingLambda(15, DispatchingLambda(16, this))))
                    application.registerActivityLifecycleCallbacks(k_2(this))
                } else {
                    adjustInstance!!.setEnabled(true)
                }
            }
        }
    }
}
