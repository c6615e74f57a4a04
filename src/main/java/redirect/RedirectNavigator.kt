package redirect

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link from outside an activity (a notification click) in the app's deep-link screen,
 * de.braberio.deeplink.ui.RedirectActivity, which resolves it.
 */
object RedirectNavigator {
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setClassName(context, "de.braberio.deeplink.ui.RedirectActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
