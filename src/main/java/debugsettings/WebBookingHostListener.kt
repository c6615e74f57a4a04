/*
 * Turns text typed into the staging host input into a host name, checks it, adds it to the known
 * hosts, makes it the selected host and clears the input. It reacts to SharedPreferences writes
 * rather than to the widget, and only while the fragment keeps it registered. All its effects go
 * through the fragment's injected preferences and refreshStagingHostsList.
 */
package debugsettings

import android.content.SharedPreferences
import android.util.Patterns
import android.widget.Toast
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * This listener is responsible for the addition of a new staging web booking host input from
 * the user. Input strings of the form
 * 1. https://host
 * 2. http://host
 * 3. host
 * are converted to https://host .
 */
class WebBookingHostListener(
    private val fragment: DebugSettingsFragment,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Every other key is ignored, including the list preference written during
        // refreshStagingHostsList.
        if ("debug_web_booking_host_input_preference" == key) {
            try {
                val rawHost = sharedPreferences.getString(key, "")!!
                if (rawHost.isNotBlank()) {
                    // All whitespace is removed, including whitespace inside the text, before the
                    // scheme is checked.
                    val processedHost = rawHost.filterNot { it.isWhitespace() }
                        .let {
                            when {
                                it.startsWith("http://") -> it.replace("http://", "https://")
                                it.startsWith("https://") -> it
                                else -> "https://$it"
                            }
                        }
                    // Parsing keeps only the host, so any path or port is dropped. Input that
                    // cannot be parsed gives null and is rejected below.
                    val domain = processedHost.toHttpUrlOrNull()?.host
                    if (domain.isNullOrEmpty() || !Patterns.DOMAIN_NAME.matcher(domain).matches()) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Invalid Host: $rawHost, please enter a valid host.",
                            Toast.LENGTH_LONG,
                        ).show()
                        return
                    }

                    // A HashSet makes adding an already known host a no-op.
                    val newStagingHosts =
                        fragment.stagingWebBookingHostsPreference.read().toHashSet().also { it.add(domain) }
                    // The selection is stored before the refresh, so the redrawn list picks the
                    // new host as its value.
                    fragment.selectedStagingWebBookingHostPreference.set(domain)
                    fragment.stagingWebBookingHostsPreference.write(newStagingHosts)
                    fragment.refreshStagingHostsList()
                    (fragment.findPreference<Preference>(key!!)!! as EditTextPreference)
                        .let {
                            // Clearing the field writes an empty string under the same key, which
                            // calls this listener again. The isNotBlank check makes that second
                            // call do nothing.
                            it.setText("")
                        }
                }
            } catch (e: Exception) {
                // Any exception along the way ends with this toast. An invalid host instead
                // returns early and leaves its text in the field.
                Toast.makeText(
                    fragment.requireContext(),
                    "Invalid input, please enter a valid host",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
