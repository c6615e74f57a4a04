/*
 * Returns, chosen by id, either a newly created holder, bridge, parser or state object, or one of
 * the shared kotlinx coroutine dispatchers. Any id outside 0 to 4 yields a ConsentState.
 */
package app.consent3

import app.json.JsonParser
import app.legacy.ConsentBridge
import app.status.ConsentStatusHolder
import kotlinx.coroutines.Dispatchers

/** Creates the services that need no dependencies. */
internal class SimpleFactory(
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (id) {
            0 -> ConsentStatusHolder()
            1 -> Dispatchers.Default
            2 -> ConsentBridge()
            3 -> JsonParser()
            4 -> Dispatchers.Main
            else -> ConsentState()
        }
}
