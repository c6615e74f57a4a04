// Stands in for the consent SDK's dialog helper (Usercentrics keeps it internal; no registry serves the
// SDK), under the name app.banner.BannerController gives it.
package app.dialog

import android.app.Dialog

/** Once [dialog] shows, its content takes the focus so that accessibility starts reading the banner. */
fun onDialogShown(dialog: Dialog) {
    dialog.window?.decorView?.requestFocus()
}
