// Stand-in for the Usercentrics SDK's banner internals, which no registry serves, under the names the
// sources give them (bannerui.*): the banner dialog on show with its options and container, the
// registry of the banner that is active, its UI state and the ids of the layers' logos.
package bannerui

import android.app.Dialog
import android.content.Context
import android.view.View
import animation.BannerAnimator
import com.usercentrics.sdk.ui.banner.UCBannerContainerView

/** The banner's settings as the app gives them; [statusBarColor] is the colour shown behind it. */
class BannerSettings(@JvmField val statusBarColor: Int? = null)

class BannerOptions(@JvmField val settings: BannerSettings? = null)

class ConsentBanner(
    @JvmField val context: Context,
    @JvmField val options: BannerOptions,
    @JvmField val container: UCBannerContainerView?,
    @JvmField val animator: BannerAnimator?,
    @JvmField val dialog: Dialog?,
) {
    /** The status bar colour before the banner changed it, or null when it did not. */
    @JvmField var originalStatusBarColor: Int? = null

    fun dismissDialogEffectively() {
        dialog?.dismiss()
    }
}

/** Which layer the banner UI shows; INITIAL before any. */
enum class BannerUiDefaults { INITIAL, FIRST_LAYER, SECOND_LAYER }

object BannerRegistry {
    @JvmField var activeBanner: ConsentBanner? = null
    @JvmField var uiState: Any? = null
    @JvmField var activeCallback: Any? = null
}

object ViewIds {
    @JvmField val ucFirstLayerHeaderLogo: Int = View.generateViewId()
    @JvmField val ucHeaderLogo: Int = View.generateViewId()
}
