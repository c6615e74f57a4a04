package maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.location3.Location
import app.logging.Logger
import java.util.Locale

/** Opens a station's place in a maps app, or else on the web. */
object MapNavigation {
    fun openLocationOnMap(context: Context, location: Location) {
        // Locale.US keeps the decimal point a dot, so 52.5 stays "52.500000" in the query.
        val coordinates = String.format(Locale.US, "%f,%f", location.latitude, location.longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$coordinates"))
        // The geo: URI is tried first; failing that, the same intent is retried with the web
        // search URL, and if nothing handles that either, the failure is reported.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            intent.data = Uri.parse("https://www.google.com/maps/search/?api=1&query=$coordinates")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Logger.report(Throwable("No application can handle https intent"))
            }
        }
    }
}
