// Stands in for com.garsatia.core.callback.GarsatiaRequestCallback of the Garsatia SDK, which no
// registry serves; written from the project's callers (evvobex.GarsatiaTrackCallback).
package com.garsatia.core.callback

import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload

/** The answer to one tracked Garsatia event: the payloads it produced, or a failure. */
abstract class GarsatiaRequestCallback {
    abstract fun success(responsePayloads: Array<out ResponsePayload>?)

    abstract fun failure(error: GarsatiaError)
}
