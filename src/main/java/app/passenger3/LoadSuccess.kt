package app.passenger3

/**
 * Loaded consents; the counterpart of [LoadError].
 */
data class LoadSuccess(val consents: List<Consent>) : LoadResult()
