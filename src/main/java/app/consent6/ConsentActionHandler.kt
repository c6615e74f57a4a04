/*
 * Provides two static callbacks, one taking consent events and one taking errors, that do nothing
 * with their argument.
 */
package app.consent6

import events.ConsentEvent

@Suppress("PropertyName")
class ConsentActionHandler {
    companion object {

        @JvmField
        val onResult: (ConsentEvent) -> Unit = { it }

        @JvmField
        val onError: (Throwable) -> Unit = { it }
    }
}
