// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.banner

import android.content.Context
import android.widget.FrameLayout

/**
 * The frame that holds the banner's layers: a the context it shows on, b its theme, c the themed
 * context its layers use, d the layout the layer views go in.
 */
open class UCBannerContainerView(context: Context, @JvmField val b: app.theme.BannerTheme, @JvmField val c: Context) : FrameLayout(context) {
    @JvmField val a: Context = context
    @JvmField val d: FrameLayout = FrameLayout(c).also { addView(it) }
}
