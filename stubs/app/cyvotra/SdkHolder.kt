// Stands in for the Usercentrics SDK's instance holder (com.usercentrics.*, which no registry serves), under
// the name the sources give it: the result callback the app set for the banner's link events, if any.
package app.cyvotra

import app.ui.state.NoOpTracker

object SdkHolder {
    @JvmField var resultCallback: NoOpTracker? = null
}
