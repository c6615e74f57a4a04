package checkout

import android.util.Log
import app.delegate.DelegatingAdapter

/** Reports the choices tracked through [ActionData.onTrackingEvent] to the log. */
object MetadataListReader {
    @JvmStatic
    fun report(adapter: DelegatingAdapter) {
        Log.d("Tracking", "choice ${adapter.kind}: ${adapter.value}")
    }
}
