/*
 * Holds an optional request callback, with data-class value equality.
 */
package app.fingerprint2

import com.garsatia.core.callback.GarsatiaRequestCallback

data class TrackFingerprint(
    val callback: GarsatiaRequestCallback?
)
