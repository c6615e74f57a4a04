/*
 * Clickable link span that passes its URL to a CustomTabsLauncher when tapped, with the
 * custom-tabs choice fixed at construction, and draws the link without an underline.
 */
package app.links2

import android.content.Context
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import app.customtabs.CustomTabsLauncher

class BrowserLinkSpan(
    url: String?,
    val goToBrowserOrCustomTabs: CustomTabsLauncher,
    val useCustomTabs: Boolean
) : URLSpan(url) {
    override fun onClick(widget: View) {
        val context: Context = widget.context
        goToBrowserOrCustomTabs.openUrl(context, url, useCustomTabs)
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
