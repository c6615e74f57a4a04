package externalpayment

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens an external payment page in the browser. A browser intent carries no request body, so the
 * page is opened at [url] whatever [method], [body] and [contentType] say; the page comes back
 * through [returnUrl] on its own.
 */
class ExternalPaymentNavigator {
    fun open(activity: Activity, url: String, method: String, body: String?, contentType: String?, returnUrl: String?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
