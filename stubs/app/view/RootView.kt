// Stands in for the consent SDK's view helper (Usercentrics keeps it internal; no registry serves the
// SDK), under the name app.banner.BannerController gives it.
package app.view

import android.view.View

/** Lets the banner's root, once attached, fill its window and take the key focus. */
fun setupRootView(rootView: View) {
    rootView.isFocusableInTouchMode = true
    rootView.requestFocus()
}
