// Stands in for the consent SDK's banner frame and second-layer model (Usercentrics keeps them internal;
// no registry serves the SDK), under the names app.banner.BannerController gives them.
package app.bannerui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.banner.GeneralStyle
import app.banner.LinksSettings
import app.theme.BannerTheme
import app.toggles.ToggleMediator
import app.ui.BannerConsentHandler

/**
 * The banner's root: a dimmed [backgroundLayout] behind the [bannerView] (the layers' container). When
 * [animated], both start hidden and fade in on [startEntranceAnimation].
 */
class BannerWrapper(context: Context, val theme: BannerTheme, val bannerView: View, val animated: Boolean) : FrameLayout(context) {
    val backgroundLayout: View = View(context).apply { setBackgroundColor(Color.argb(0x66, 0, 0, 0)) }

    init {
        addView(backgroundLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (animated) backgroundLayout.visibility = View.INVISIBLE
    }

    fun startEntranceAnimation() {
        for (view in listOf(backgroundLayout, bannerView)) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(250L).start()
        }
    }
}

/** The second layer's model: what it shows and who hears the user's choices; [onUpdate] redraws the layer. */
class SecondLayerViewModel(
    val context: Context,
    val toggles: ToggleMediator,
    val consentHandler: BannerConsentHandler,
    val actionHandler: Any?,
    val dataProvider: Any?,
    val sessionId: String?,
    val settings: Any?,
    val params: SecondLayerParams,
    val generalStyle: GeneralStyle?,
    val messaging: Any?,
    val theme: BannerTheme,
    val landscape: Boolean,
    val eventSink: Any?,
    val links: LinksSettings,
    val statusBarColor: Int?,
) {
    var onUpdate: ((SecondLayerViewModel) -> Unit)? = null

    /** Draws the layer once now through [onUpdate]. */
    fun attach(onUpdate: (SecondLayerViewModel) -> Unit) {
        onUpdate(this)
    }
}
