package app.checkout4

/**
 * The preference is kept private, and this class exposes no members.
 */
class SoftUpdateSettings (
        private val dismissedSoftUpdatePreference: SoftUpdatePreference
)
