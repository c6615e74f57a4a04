/*
 * Wraps one GarsatiaConsentPreference as the single payload of a consent request.
 */
package garsatia

import app.di2.GarsatiaConsentPreference

class GarsatiaConsentRequest(
    val garsatiaConsentPreference: GarsatiaConsentPreference
)
