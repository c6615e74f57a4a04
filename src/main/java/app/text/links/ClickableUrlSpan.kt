/*
 * A URL span that runs the default click handling and then passes its URL to the given handler.
 * The link is drawn without an underline.
 */
package app.text.links

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class ClickableUrlSpan(
        url: String?,
        private val urlHandler: (String) -> Any?
) : URLSpan(url) {

    @Override
    override fun onClick(widget: View) {
        super.onClick(widget)
        val url = getURL()
        urlHandler(url)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
