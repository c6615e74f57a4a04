package viewcompat

import android.view.View
import android.view.WindowInsetsController

/**
 * The keyboard control of API 30 and later (kind 26, as app.dispatch7.MultiplexHandler's keyboard
 * role builds it): the [view] it works for, or the window's [insetsController] it was given.
 */
class ViewHolderWrapper(@JvmField val kind: Int, @JvmField var view: View?) {
    @JvmField
    var insetsController: WindowInsetsController? = null
}
