package home

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The home screen's header image under the transparent status bar (HomeFragment, kind 0): the
 * image keeps its layout height plus the status bar's, so it reaches up behind the status bar.
 * The insets are passed on unchanged.
 */
class InterconnectionTransfer(private val image: View, private val kind: Int) : OnApplyWindowInsetsListener {
    private val layoutHeight = image.layoutParams?.height ?: 0

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = image.layoutParams
        if (kind == 0 && params != null && layoutHeight > 0) {
            params.height = layoutHeight + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            image.layoutParams = params
        }
        return insets
    }
}
