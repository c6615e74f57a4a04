package caldalio

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Forgets the map's error snackbar once it is dismissed, so a later load does not dismiss it again. */
class InterconnectionTransfer(private val fragment: CaldaLioFragment) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (fragment.bottomSheet === transientBottomBar) {
            fragment.bottomSheet = null
        }
    }
}
