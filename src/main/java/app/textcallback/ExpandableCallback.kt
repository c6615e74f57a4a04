package app.textcallback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.databinding.ViewDataBinding
import app.text.links.OnStringListener

/**
 * A link clicked in a binding's expandable text; kind 25 is the station location sheet's
 * description, whose links open in the browser (nothing happens when no app can open them).
 */
class ExpandableCallback(val kind: Int, val binding: ViewDataBinding) : OnStringListener {
    override fun onString(link: String) {
        val context = binding.root.context
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
