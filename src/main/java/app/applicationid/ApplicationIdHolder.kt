/*
 * Exposes one clear() call that forwards to reset() on the held BuildConfigResetter.
 */
package app.applicationid

import app.config4.BuildConfigResetter

class ApplicationIdHolder(val getApplicationId: BuildConfigResetter) {

    fun clear() {
        getApplicationId.reset()
    }

}
