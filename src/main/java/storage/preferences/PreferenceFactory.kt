/*
 * Builds one of seven SharedPreferences-backed preference objects chosen by a fixed index. Each
 * get() call fetches SharedPreferences from the provider and constructs a new object with its own
 * storage key. Most types also take an integer argument.
 */
package storage.preferences

import android.content.SharedPreferences
import app.payment3.ExpirationDateFormatter
import inject.DependencyProvider
import di.provider.Provider2
import notifications.BooleanPreference
import notifications.MarketingPreference
import notifications.PermissionDatePreference
import notifications.PermissionSessionPreference
import notifications.TripInfoPreference
import app.preferences.PaymentIdPreference

class PreferenceFactory(
    private val module: ExpirationDateFormatter,
    private val sharedPreferencesProvider: DependencyProvider,
    private val index: Int
) : Provider2 {
    override fun get(): Any {
        // Any index outside 0 to 5 falls to the else branch, so 6 or -1 both yield
        // PermissionDatePreference.
        return when (index) {
            // Cases 0, 1, 2 and 4 pass 0 as the integer argument, while the else branch passes 1.
            0 -> PermissionSessionPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "ask_notifications_permission_session_preference",
                0
            )
            1 -> BooleanPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "functional_push_enabled",
                0
            )
            2 -> MarketingPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "marketing_promotions_push_enabled",
                0
            )

            // PaymentIdPreference and VoucherCodePreference take only the shared preferences and a
            // key, with no integer argument.
            3 -> PaymentIdPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "payment_id"
            )
            4 -> TripInfoPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "trip_info_push_notification_enabled",
                0
            )
            5 -> VoucherCodePreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "voucher_code"
            )
            else -> PermissionDatePreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "ask_notifications_permission_date_preference",
                1
            )
        }
    }
}
