package garsatia

import app.di2.GarsatiaConsentPreference

/**
 * Same shape as GarsatiaConsentRequest, but kept as a distinct type.
 */
class GarsatiaConsentUpdate(
    val garsatiaConsentPreference: GarsatiaConsentPreference,
)
