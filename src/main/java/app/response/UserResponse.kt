package app.response

import app.banner.ConsentUserResponse
import app.booking3.SharedHelpers
import com.usercentrics.sdk.ui.PredefinedUIResponse

/** The banner's answer as the consent user response its listeners get (SharedHelpers.toConsentSettings). */
fun PredefinedUIResponse.toUserResponse(): ConsentUserResponse = SharedHelpers.toConsentSettings(this)
