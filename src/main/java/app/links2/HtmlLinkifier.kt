/*
 * Turns an HTML string into a Spanned through NoOpTracker.format. When the result is mutable, it
 * replaces each URLSpan with a BrowserLinkSpan, so every link tap goes through the shared
 * CustomTabsLauncher with one useCustomTabs choice.
 */
package app.links2

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import app.customtabs.CustomTabsLauncher
import app.ui.state.NoOpTracker

class HtmlLinkifier(val goToBrowserOrCustomTabs: CustomTabsLauncher) {

    fun linkify(html: CharSequence, useCustomTabs: Boolean): Spanned {
        val spanned = NoOpTracker.format(html.toString())
        // A result that is not Spannable is returned as formatted, with its original URLSpans left
        // in place.
        if (spanned is Spannable) {
            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // Swap every URLSpan for a BrowserLinkSpan over the same range and flags.
                var i = spans.size - 1
                while (i >= 0) {
                    val span = spans[i]
                    val start = spanned.getSpanStart(span)
                    val end = spanned.getSpanEnd(span)
                    val flags = spanned.getSpanFlags(span)
                    spanned.removeSpan(span)
                    // Reusing the old start, end and flags keeps each link's range and span
                    // behaviour the same; only the click handling changes.
                    spanned.setSpan(BrowserLinkSpan(span.url, this.goToBrowserOrCustomTabs, useCustomTabs), start, end, flags)
                    i--
                }
            }
        }
        return spanned
    }
}
