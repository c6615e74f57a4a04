package viewmodel

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import notifications.BooleanPreference
import notifications.MarketingPreference
import notifications.TripInfoPreference

/**
 * The notification preferences screen: the stored choice of each notification channel (under the
 * keys the app's preference factory gives them) and the switches that show them; the master switch
 * is on while all three channels are (NotificationPreferencesFragment sets them from the choices).
 * A switched channel is stored at once; the master switch switches all three.
 */
class NativeRootLib(application: Application) : AndroidViewModel(application) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    val tripInfoPreference = TripInfoPreference(preferences, "trip_info_push_notification_enabled", 0)
    val marketingPreference = MarketingPreference(preferences, "marketing_promotions_push_enabled", 0)
    val featuresPreference = BooleanPreference(preferences, "functional_push_enabled", 0)

    val allEnabled = ObservableBoolean()
    val tripInfoEnabled = ObservableBoolean()
    val marketingEnabled = ObservableBoolean()
    val featuresEnabled = ObservableBoolean()

    /** True while one switch sets the others, so that they don't set it back in turn. */
    private var updating = false

    init {
        // A switched channel stores the user's choice; the master switch then shows whether all are on.
        listOf(
            tripInfoEnabled to tripInfoPreference,
            marketingEnabled to marketingPreference,
            featuresEnabled to featuresPreference,
        ).forEach { (enabled, preference) ->
            enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    preference.set(enabled.get())
                    if (!updating) {
                        updating = true
                        allEnabled.set(tripInfoEnabled.get() && marketingEnabled.get() && featuresEnabled.get())
                        updating = false
                    }
                }
            })
        }
        // The master switch, switched by the user, switches every channel with it.
        allEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (!updating) {
                    updating = true
                    val enabled = allEnabled.get()
                    tripInfoEnabled.set(enabled)
                    marketingEnabled.set(enabled)
                    featuresEnabled.set(enabled)
                    updating = false
                }
            }
        })
    }
}
