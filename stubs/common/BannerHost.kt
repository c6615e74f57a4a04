// Stand-in for the Usercentrics SDK's banner holder, which no registry serves, under the name the
// sources give it (common.BannerHost): the banner on show and the callback that hears its answer.
package common

import bannerui.ConsentBanner
import com.usercentrics.sdk.ui.PredefinedUIResponse

class BannerHost {
    @JvmField var onDismiss: ((PredefinedUIResponse) -> Unit)? = null
    @JvmField var banner: ConsentBanner? = null
}
