// Stands in for com.garsatia.core.callback.GarsatiaCallback of the Garsatia SDK, which no registry
// serves; written from the project's callers (com.garsatia.core.callback.GarsatiaSuccessCallback).
package com.garsatia.core.callback

import com.garsatia.core.model.GarsatiaError

/** The answer to one asynchronous Garsatia call: success with its result, or failure. */
abstract class GarsatiaCallback<T> {
    abstract fun success(result: T?)

    abstract fun failure(error: GarsatiaError)
}
