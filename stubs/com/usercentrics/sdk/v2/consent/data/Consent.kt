// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.v2.consent.data

import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import kotlinx.serialization.Serializable

@Serializable
data class ConsentStatusDto(val consentTemplateId: String, val consentStatus: Boolean, val consentTemplateVersion: String)

@Serializable
data class ConsentStringObjectDto(val timestampInMillis: Long, val vendors: List<List<Int>>)

@Serializable
data class SaveConsentsDto(
    val action: String,
    val appVersion: String,
    val controllerId: String,
    val language: String,
    val settingsId: String,
    val settingsVersion: String,
    val consentString: String,
    val consentMeta: String,
    val consents: List<ConsentStatusDto>,
    val bundleId: String,
    val sdkVersion: String,
    val userCountry: String,
    val isCcpa: Boolean,
    val acString: String,
)

/** The action of a save (a), with its wire text. */
enum class UsercentricsConsentAction(@JvmField val text: String) {
    ACCEPT_ALL_SERVICES("onAcceptAllServices"),
    DENY_ALL_SERVICES("onDenyAllServices"),
    ESSENTIAL_CHANGE("onEssentialChange"),
    INITIAL_PAGE_LOAD("onInitialPageLoad"),
    NON_EU_REGION("onNonEURegion"),
    SESSION_RESTORED("onSessionRestored"),
    TCF_STRING_CHANGE("onTcfStringChange"),
    UPDATE_SERVICES("onUpdateServices"),
}

data class DataTransferObjectConsent(@JvmField val a: UsercentricsConsentAction, @JvmField val b: String = "explicit")

/** Settings of a save: a settings id, b controller id, c language, d settings version. */
data class DataTransferObjectSettings(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String,
)

/** One service of a save: a template id, c version, d status. */
data class DataTransferObjectService(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: Boolean,
)

data class DataTransferObject(
    @JvmField val a: String,
    @JvmField val b: DataTransferObjectConsent,
    @JvmField val c: DataTransferObjectSettings,
    @JvmField val d: List<DataTransferObjectService>,
    @JvmField val e: Long,
)

/** The TC string (a) and the vendors it discloses (b). */
data class ConsentStringObject(@JvmField val a: String, @JvmField val b: Map<Int, StorageVendor> = emptyMap())

data class SaveConsentsData(
    @JvmField val a: DataTransferObject,
    @JvmField val b: ConsentStringObject? = null,
    @JvmField val c: String? = null,
)
