/*
 * Runs one step of a stored-settings migration, chosen by migrationVersion. The inherited delegate
 * offers two stores: delegate.second holds the settings, location and TCF entries being cleaned or
 * moved, and delegate.first is read for IABTCF_AddtlConsent and rewritten for
 * IABTCF_EnableAdvertiserConsentMode. Step 3 moves the settings JSON under a key built from its id
 * and then, only when that id was found, moves the TCF entry under the same id with the additional
 * consent copied in.
 */
package app.consent.migration

import app.dispatch5.TaggedDelegate
import app.json.JsonDeserializer
import app.storage.StorageKey
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class SettingsMigration(
    migrationInfo: TaggedDelegate,
    version: Int,
    private val migrationVersion: Int
) : Amenity(migrationInfo, version) {

    override fun migrate() {
        // Version 0 does nothing; any value outside 0 to 3, negative ones included, takes the else
        // branch.
        when (migrationVersion) {
            0 -> {}
            //remove the cache entry
            1 -> {
                delegate.second.remove("cache")
            }
            //remove location timeStamp
            2 -> {
                delegate.second.remove("locationTimeStamp")
            }
            //extract only settings id from ucsettings and move
            3 -> {
                //get settings id from preferences
                val settingsId = delegate.second.getString("settings", null)
                    ?.takeUnless { it.isBlank() }
                    ?.let { settings ->
                        JsonDeserializer.json.decodeFromString<JsonObject>(settings)["id"]?.jsonPrimitive?.content
                            ?.takeUnless { it.isBlank() }
                            ?.also {
                                // For id abc the entry goes to SETTINGS_PATTERN text followed by
                                // abc, and the old key is removed only after this copy; a missing
                                // or blank id leaves settings in place and settingsId null.
                                delegate.second.putString(StorageKey.SETTINGS_PATTERN.text + it, settings)
                                delegate.second.remove("settings")
                            }
                    }
                //add additional consent to tcf settings if we have old tcf settings and new uc settings to save
                if (settingsId != null) {
                    // Only reached with a non-blank settings id, so the TCF entry is never moved
                    // under a blank id.
                    val currentTCFString =
                        delegate.second.getString("tcf", null)
                            ?.takeUnless { it.isBlank() }
                            ?.let {
                                // The decoded TCF model keeps every field but additionalConsent,
                                // which is read from delegate.first with an empty default.
                                JsonDeserializer.json.decodeFromString<StorageTCF>(it).copy(
                                    additionalConsent = delegate.first.getString("IABTCF_AddtlConsent", "")
                                )
                            }

                    if (currentTCFString != null) {
                        //write new tcf model in preferences
                        delegate.second.putString(
                            StorageKey.TCF_PATTERN.text + settingsId,
                            JsonDeserializer.json.encodeToString(currentTCFString)
                        )
                        // Records which settings id the moved TCF entry belongs to; the old tcf
                        // key is removed only after both writes.
                        delegate.second.putString(StorageKey.ACTUAL_TCF_SETTINGS_ID.text, settingsId)
                        delegate.second.remove("tcf")
                    }
                }
            }
            //reset the advertiser consent mode to 1
            else -> {
                // Removing and then putting leaves the key holding 1 whether or not it existed
                // before; this putInt takes the value before the key.
                delegate.first.remove("IABTCF_EnableAdvertiserConsentMode")
                delegate.first.putInt(1, "IABTCF_EnableAdvertiserConsentMode")
            }
        }
    }
}
