/*
 * Builds the rebooking screen from an intent whose bundle extra carries a RebookingUrl, then
 * reads, through the WebView's Robolectric shadow, the URL loaded and the headers sent with it.
 * webView searches the decor view depth-first for the first WebView.
 */
package de.braberio.orders.ui.rebooking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.rebook.RebookingUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rebooking screen opens the order's rebooking page with the app's installation id. */
@RunWith(RobolectricTestRunner::class)
class RebookWebViewActivityTest {

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loadsTheRebookingPageWithTheInstallationId() {
        val url = "https://shop.example.org/rebook?orderId=1234&downloadHash=abc"
        val bundle = Bundle().apply { putParcelable("order_rebooking_url", RebookingUrl(url)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), RebookWebViewActivity::class.java)
            .putExtra("EXTRA_REBOOKING_BUNDLE", bundle)
        val activity = Robolectric.buildActivity(RebookWebViewActivity::class.java, intent).setup().get()
        val shadow = shadowOf(webView(activity.window.decorView)!!)
        // The URL must load unchanged, query included.
        assertEquals(url, shadow.lastLoadedUrl)
        // The installation id header must be present and non-empty; its value is not checked.
        assertFalse(shadow.lastAdditionalHttpHeaders["X-Installation-Id"].isNullOrEmpty())
    }
}
