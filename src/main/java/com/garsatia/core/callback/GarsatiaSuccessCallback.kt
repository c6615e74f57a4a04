/*
 * Callback base whose failure handler does nothing, so subclasses only handle success.
 */
package com.garsatia.core.callback

import com.garsatia.core.model.GarsatiaError

abstract class GarsatiaSuccessCallback<T> : GarsatiaCallback<T>() {

    override fun failure(error: GarsatiaError) =
        Unit
}
