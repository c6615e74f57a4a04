/*
 * Carries a banner interaction's mode, the resulting service consents and the controller id;
 * toString prints them under a longer fixed type name.
 */
package app.banner

import com.usercentrics.sdk.UsercentricsServiceConsent

data class ConsentUserResponse(
    val userInteraction: ConsentMode,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String
) {

    override fun toString(): String =
        "UsercentricsConsentUserResponse(userInteraction=$userInteraction, consents=$consents, controllerId=$controllerId)"
}
