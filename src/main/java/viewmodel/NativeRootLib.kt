package viewmodel

import android.app.Application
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
}
