/*
 * Wraps a j7 request, whose text form reads as DispatchSucceededEvent.
 */
package bo.app

import bo.app.j7 as j7_2

data class a5_2(val request: j7_2) {
    override fun toString(): String = "DispatchSucceededEvent(request=$request)"
}
