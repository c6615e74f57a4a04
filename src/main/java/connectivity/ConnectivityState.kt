package connectivity

import androidx.databinding.ObservableBoolean
import app.consent.flow2.ConsentRunner

/** Whether the app is offline, from the online flag ActionHandler case 7 observes; coming online is tracked through [tracker]. */
class ConnectivityState(val tracker: ConsentRunner) {
    val offline = ObservableBoolean(false)
}
