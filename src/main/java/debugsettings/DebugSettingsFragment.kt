/*
 * Builds the debug settings screen. It inflates the preference XML, fills the staging host list
 * from stored preferences, then in onCreate looks up each preference by key and attaches a
 * handler. Most actions go to DebugPreferenceClickListener, which reads this fragment's injected
 * fields, so those objects are state shared between the fragment and its listeners. Host input is
 * handled by WebBookingHostListener, which is registered on SharedPreferences only between onStart
 * and onStop and calls refreshStagingHostsList to redraw the list. Two switches gate whole
 * categories through applySwitchStateToCategory, and three pax-selection entries share one
 * MultiActionHolder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package debugsettings

import actions.MultiActionHolder
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import androidx.preference.children
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import app.dispatch9.Dispatcher
import app.dispatch4.TaggedHolder
import app.injection3.InjectedPreferenceFragment
import app.di4.InstallationIdProvider
import java.math.BigDecimal
import javax.inject.Inject
import app.notification3.NotificationIntentFactory
import notification.NotificationHelper
import app.payment3.ExpirationDateFormatter
import paxselection.PaxSelectionClickListener
import app.preferences4.IntPreference
import app.preferences4.StringPreference
import app.model.Gender
import app.model.ParcelablePassenger
import app.model.PaxSelectionConfig
import app.model.SeatConstraint
import settings.R

/**
 * The injected collaborators are public lateinit fields because the listener classes read them
 * through the fragment reference. Reading one before injection throws.
 */
class DebugSettingsFragment : InjectedPreferenceFragment() {

    @Inject
    lateinit var installIdProvider: InstallationIdProvider

    @Inject
    lateinit var flixNotificationManager: NotificationHelper

    /**
     * Passed as the pending-intent argument of the sample notification built in
     * DebugPreferenceClickListener.
     */
    @Inject
    lateinit var getWelvoLiaNotificationPendingIntent: ExpirationDateFormatter

    @Inject
    lateinit var notificationExternalNavigator: NotificationIntentFactory

    /**
     * Holds the known staging hosts. It is read here to fill the list, and read and rewritten by
     * WebBookingHostListener when a host is added.
     */
    @Inject
    lateinit var stagingWebBookingHostsPreference: IntPreference

    /**
     * Holds the currently chosen host, which becomes the list's value on each refresh.
     */
    @Inject
    lateinit var selectedStagingWebBookingHostPreference: StringPreference

    /**
     * Used only by the reset-geofencing action, through its repository.
     */
    @Inject
    lateinit var clearGeofencingPrefs: TaggedHolder

    /**
     * Target of the real-geofencing switch's change handler.
     */
    @Inject
    lateinit var useRealGeofencingFlowInDebug: Dispatcher

    /**
     * Kept in a field so that the same instance is passed to register and unregister.
     * SharedPreferences keeps only weak references to its listeners, so the field also keeps this
     * one alive.
     */
    private val webBookingHostListener = WebBookingHostListener(fragment = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every findPreference below needs the hierarchy inflated by onCreatePreferences, which
        // the super call runs. Each !! throws if a key is absent from the XML.
        super.onCreate(savedInstanceState)

        findPreference<EditTextPreference>("debug_install_id")!!.let {
            // The field is filled once at creation and is not re-read later.
            it.setText(installIdProvider.getOrCreateInstallationId())
        }

        findPreference<EditTextPreference>("debug_fcm_token")!!.let {
            // Token and id arrive asynchronously. Only a success sets the text, so on failure the
            // field keeps its previous content.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> it.setText(token) }
        }
        findPreference<EditTextPreference>("debug_firebase_installation_id")!!.let {
            FirebaseInstallations.getInstance().id.addOnSuccessListener { installationId -> it.setText(installationId) }
        }

        // This switch is bound to action 0, which restarts the app on the booking tab after half a
        // second.
        findPreference<SwitchPreference>("debug_show_snowplow_requests_in_chucker")!!.let {
            it.onPreferenceClickListener =
                DebugPreferenceClickListener(
                    this,
                    0,
                )
        }

        // Actions 1 to 7 each get their own listener instance carrying their number. These numbers
        // must match the branches in DebugPreferenceClickListener.
        findPreference<Preference>("debug_show_expired_cart_notification")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                1,
            )

        findPreference<Preference>("debug_show_delay_notification")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                2,
            )

        findPreference<Preference>("debug_show_default_notification")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                3,
            )
        findPreference<Preference>("debug_finish_payment")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                4,
            )

        findPreference<Preference>("debug_show_country_picker_invoice")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                5,
            )

        findPreference<Preference>("debug_show_country_picker_all")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                6,
            )

        findPreference<Preference>("debug_show_isd_code_picker")!!.onPreferenceClickListener =
            DebugPreferenceClickListener(
                this,
                7,
            )

        // Receives the results of all three country picker actions, which use this request key. A
        // result without country_iso shows an empty toast.
        setFragmentResultListener(
            "country_picker_request_key",
        ) { _, bundle ->
            val selectedIso =
                bundle.getString("country_iso", "")
            Toast.makeText(
                requireContext(),
                selectedIso,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Syncs the category's enabled states with the switch once at creation, so the saved
        // switch state shows before the first toggle. Later clicks go to SwitchPreferenceListener,
        // created with index 0 for this category.
        findPreference<PreferenceCategory>("remote_config_overrides")!!.let { remoteConfigOverridesCategory ->
            findPreference<SwitchPreference>("debug_is_remote_config_override_enabled")!!.let { switchPreference ->
                applySwitchStateToCategory(remoteConfigOverridesCategory, switchPreference)
                switchPreference.onPreferenceClickListener =
                    SwitchPreferenceListener(
                        this,
                        remoteConfigOverridesCategory,
                        switchPreference,
                        0
                    )
            }
        }

        // Force enable/disable all force update overrides by toggling the below.
        findPreference<PreferenceCategory>("force_update_overrides")!!.let { remoteConfigOverridesCategory ->
            findPreference<SwitchPreference>("debug_is_force_update_override_enabled")!!.let { switchPreference ->
                applySwitchStateToCategory(remoteConfigOverridesCategory, switchPreference)
                // Same setup for the force-update category, with index 1.
                switchPreference.onPreferenceClickListener =
                    SwitchPreferenceListener(
                        this,
                        remoteConfigOverridesCategory,
                        switchPreference,
                        1
                    )
            }
        }

        // One holder, typed to a list of passengers, is shared by all three pax-selection entries
        // below.
        val multiActionHolder =
            MultiActionHolder<List<ParcelablePassenger>>(
                debugSettingsFragment = this,
            )
        // First case is a female-only seat at zero price, with two passengers and neither seated
        // yet.
        findPreference<Preference>("debug_show_gender_seating_pax_selection_1")!!.let {
            it.onPreferenceClickListener = PaxSelectionClickListener(
                PaxSelectionConfig(
                    seatLabel = "8",
                    seatCategoryTitle = "Classic Seat",
                    price = BigDecimal.ZERO,
                    genderConstraint = SeatConstraint.FEMALE,
                    passengers =
                        listOf(
                            ParcelablePassenger(
                                name = "Jonas Becker",
                                ticketId = "ticket_id_1",
                                gender = Gender.MALE,
                                hasSeat = false,
                            ),
                            ParcelablePassenger(
                                name = "Anna Becker",
                                ticketId = "ticket_id_2",
                                gender = Gender.FEMALE,
                                hasSeat = false,
                            )
                        )
                ),
                multiActionHolder,
                this,
            )
        }
        // Second case has no gender constraint and a price of 5, with the same two passengers.
        findPreference<Preference>("debug_show_gender_seating_pax_selection_2")!!.let {
            it.onPreferenceClickListener = PaxSelectionClickListener(
                PaxSelectionConfig(
                    seatLabel = "8",
                    seatCategoryTitle = "Single Seat",
                    price = BigDecimal.valueOf(5),
                    genderConstraint = SeatConstraint.NO_CONSTRAINT,
                    passengers =
                        listOf(
                            ParcelablePassenger(
                                name = "Jonas Becker",
                                ticketId = "ticket_id_1",
                                gender = Gender.MALE,
                                hasSeat = false,
                            ),
                            ParcelablePassenger(
                                name = "Anna Becker",
                                ticketId = "ticket_id_2",
                                gender = Gender.FEMALE,
                                hasSeat = false,
                            )
                        )
                ),
                multiActionHolder,
                this,
            )
        }
        // Third case is a male-only seat, with the second passenger already holding a seat.
        findPreference<Preference>("debug_show_gender_seating_pax_selection_3")!!.let {
            it.onPreferenceClickListener = PaxSelectionClickListener(
                PaxSelectionConfig(
                    seatLabel = "8",
                    seatCategoryTitle = "Classic Seat",
                    price = BigDecimal.ZERO,
                    genderConstraint = SeatConstraint.MALE,
                    passengers =
                        listOf(
                            ParcelablePassenger(
                                name = "Jonas Becker",
                                ticketId = "ticket_id_1",
                                gender = Gender.MALE,
                                hasSeat = false,
                            ),
                            ParcelablePassenger(
                                name = "Anna Becker",
                                ticketId = "ticket_id_2",
                                gender = Gender.FEMALE,
                                hasSeat = true,
                            )
                        )
                ),
                multiActionHolder,
                this,
            )
        }

        // Number 8 has no branch of its own in the listener, so it falls into the else branch that
        // deletes the arrival preference.
        findPreference<Preference>("debug_reset_geofencing_prefs")!!.let {
            it.onPreferenceClickListener = DebugPreferenceClickListener(
                this,
                8,
            )
        }

        // Registered as a change listener, not a click listener, so the number 9 is never switched
        // on. onPreferenceChange writes the new boolean instead.
        findPreference<SwitchPreference>("debug_real_geofencing_flow_in_debug")!!.let {
            it.onPreferenceChangeListener = DebugPreferenceClickListener(
                this,
                9,
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen is inflated from XML and the host list filled right away.
        setPreferencesFromResource(R.xml.debug_preferences, rootKey)
        // The refresh reads injected preferences, so injection must be complete by this point.
        refreshStagingHostsList()
    }

    override fun onStart() {
        // Because the listener only runs while the fragment is started, host input typed on this
        // screen is processed, and requireContext in the listener finds an attached fragment.
        super.onStart()
        // Register a callback for getting changes from preferences.
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(
            webBookingHostListener,
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregister the callback for getting  changes from preferences.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(
            webBookingHostListener,
        )
    }

    /**
     * Updates Staging Web Booking Hosts Preference list and selected value with the updated data.
     */
    fun refreshStagingHostsList() {
        // Sorting gives a stable alphabetical order. For example, a stored {"beta", "alpha"}
        // becomes ["alpha", "beta"].
        val stagingHosts =
            stagingWebBookingHostsPreference.read()
                .sorted()
                .toTypedArray()
        // Update staging web booking hosts list.
        findPreference<ListPreference>("debug_web_booking_hosts_preference")!!.let { preference ->
            preference.entries = stagingHosts
            // The same array serves as labels and values, so each entry shows exactly the host
            // string it stores.
            preference.entryValues = stagingHosts
            // Setting value after the entries selects the stored choice. ListPreference also
            // persists it under its own key.
            preference.value = selectedStagingWebBookingHostPreference.get()
        }
    }

    companion object {

        /**
         * Copies sourcePref's checked state onto the enabled state of every preference in the
         * category. The source switch itself is skipped, as are preferences already in that state,
         * so only preferences that change are notified.
         */
        fun applySwitchStateToCategory(
            preferenceCategory: PreferenceCategory,
            sourcePref: SwitchPreference
        ) {
            // Example: with the switch checked and children [switch, A enabled, B disabled], only
            // B passes the filter, becomes enabled and is notified. A and the switch are left
            // untouched.
            preferenceCategory.children
                .filter { preference ->
                    preference != sourcePref &&
                        preference.isEnabled != sourcePref.isChecked
                }
                .forEach { preference ->
                    // Update the preference state
                    preference.isEnabled = sourcePref.isChecked
                    // Propagate the change to dependent preferences
                    preference.notifyDependencyChange(preference.shouldDisableDependents())
                    // Notify that the preference changed
                    preference.notifyChanged()
                }
        }
    }
}
