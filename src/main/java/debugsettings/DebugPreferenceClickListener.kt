/*
 * Runs the debug screen's one-shot test actions. Each listener instance carries an integer, and
 * onPreferenceClick switches on it to restart the app, post sample notifications, open a
 * finish-payment screen, open the country picker in one of three modes or clear a stored
 * geofencing preference. All collaborators are read from the fragment passed in, so the fragment's
 * injected fields must be set before any click arrives. onPreferenceChange ignores the integer and
 * always writes the new switch value into a debug preference. Both callbacks return true, so the
 * preference library treats every click as handled and accepts every change.
 */
package debugsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.country.CountryNames as CountryIdsHolder
import app.country.ui.CountryPickerFragment
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import payload.NotificationPayload as DefaultNotification
import app.notification.WelvoLiaNotification
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.SdkUtils
import app.notifications.TripNotificationBuilder

/**
 * Click and change handlers for the debug preferences. The click action is selected by [actionId].
 */
class DebugPreferenceClickListener(
    private val fragment: DebugSettingsFragment,
    private val actionId: Int
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * The integer fixed at construction picks the branch, and any value outside 0 to 7 lands in
     * the else branch.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (actionId) {
            0 -> {
                // Runs in the fragment's lifecycleScope, so if the fragment is destroyed during
                // the 500 ms delay the coroutine is cancelled and no restart happens. The click
                // itself returns true at once without waiting for the coroutine.
                fragment.lifecycleScope.launch {
                    delay(500)
                    // Restart the app on the booking tab, then kill the process.
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        MainActivityIntents.createTabIntent(activity, MainActivity.TabPosition.TAB_POSITION_BOOKING).apply {
                            // CLEAR_TASK combined with NEW_TASK drops the existing task, so the
                            // new activity starts as the root of a fresh one.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                    )
                    activity.finish()
                    // Killing the current process after finish makes the next start begin in a new
                    // process instead of reusing in-memory state.
                    Process.killProcess(Process.myPid())
                }
            }

            1 -> {
                // Posts a sample notification through the injected helper, passing the
                // pending-intent collaborator taken from the fragment's injected field.
                fragment.flixNotificationManager.show(
                    WelvoLiaNotification(
                        getWelvoLiaNotificationPendingIntent = fragment.getWelvoLiaNotificationPendingIntent
                    )
                )
            }

            2 -> {
                // The body is a 15-character phrase repeated ten times, giving 150 characters of
                // text. The bundle carries "type" to "dialog" as an extra.
                fragment.flixNotificationManager.show(
                    TripNotificationBuilder(
                        "Delay",
                        "some long text ".repeat(10),
                        "temp_id",
                        bundleOf("type" to "dialog"),
                        fragment.notificationExternalNavigator,
                    )
                )
            }

            3 -> {
                // Uses the same sample text and extra as the branch above, but without the id
                // argument.
                fragment.flixNotificationManager.show(
                    DefaultNotification(
                        "Default",
                        "some long text ".repeat(10),
                        bundleOf("type" to "dialog"),
                        fragment.notificationExternalNavigator,
                    )
                )
            }

            4 -> {
                val activity = fragment.activity as Activity
                // Opens the finish-payment flow with fixed sample order values. fragment.activity
                // is cast without a null check, so the fragment must be attached when this runs.
                activity.startActivity(
                    SdkUtils.createFinishPaymentIntent(
                        activity = activity,
                        orderNumber = "1022811318",
                        orderDownloadHash = "3dspmjwtfvum15yeukcxus9snh6i2ep0ud28lpvixukna1a9pr",
                        paymentMethod = "adyenCC",
                        psp = "psp",
                        email = "test@test.com",
                    )
                )
                // This early return gives the same result as the shared return at the end.
                return true
            }

            5 -> {
                // All three picker branches use the request key that the fragment's result
                // listener is registered under, so a picked country comes back there as a toast.
                // This branch also passes a country code list and hides ISD codes.
                CountryPickerFragment().apply {
                    arguments =
                        Bundle().apply {
                            putString(
                                "request_key",
                                "country_picker_request_key",
                            )
                            // The holder's current value is read at click time and converted to an
                            // array, because Bundle stores string arrays.
                            putStringArray(
                                "country_iso_codes",
                                CountryIdsHolder.countries.value.toTypedArray(),
                            )
                            putBoolean(
                                "show_isd_codes",
                                false
                            )
                        }
                }.show(fragment.parentFragmentManager, "CountryPickerFragment")
            }

            6 -> {
                // Same as the branch above, but no code list argument is passed.
                CountryPickerFragment().apply {
                    arguments =
                        Bundle().apply {
                            putString(
                                "request_key",
                                "country_picker_request_key",
                            )
                            putBoolean(
                                "show_isd_codes",
                                false
                            )
                        }
                }.show(fragment.parentFragmentManager, "CountryPickerFragment")
            }

            7 -> {
                // Same as the branch above, but with ISD codes shown.
                CountryPickerFragment().apply {
                    arguments =
                        Bundle().apply {
                            putString(
                                "request_key",
                                "country_picker_request_key",
                            )
                            putBoolean(
                                "show_isd_codes",
                                true
                            )
                        }
                }.show(fragment.parentFragmentManager, "CountryPickerFragment")
            }

            else -> {
                // Clear geofencing prefs.
                fragment.clearGeofencingPrefs.repository.arrivalPreference.delete()
            }
        }
        return true
    }

    /**
     * This is only wired as the change listener of the real-geofencing switch. The cast throws if
     * newValue is null or not a Boolean, and returning true lets the switch store its new state
     * too.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        fragment.useRealGeofencingFlowInDebug.repository.debugPreference.set(newValue as Boolean)
        return true
    }
}
