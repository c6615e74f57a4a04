package theme

import app.location4.GoToStationDetails

/**
 * Any mode other than 0 requires a GoToStationDetails value, otherwise the cast throws
 * ClassCastException.
 */
class FunctionWrapper(val mode : Int, val delegate: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Mode 0 forwards the value unchanged; any other mode unwraps the station from the event
        if(mode == 0)
            delegate.invoke(value)
        else
            delegate.invoke((value as GoToStationDetails).autoCompleteStation)
    }

}
