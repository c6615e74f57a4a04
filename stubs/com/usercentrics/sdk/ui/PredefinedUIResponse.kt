// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui

/** What the banner answers: the user's interaction, the resulting consents and the controller id. */
data class PredefinedUIResponse(
    @JvmField val userInteraction: com.usercentrics.sdk.UsercentricsUserInteraction,
    @JvmField val consents: List<com.usercentrics.sdk.UsercentricsServiceConsent>,
    @JvmField val controllerId: String,
)
