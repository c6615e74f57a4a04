/*
 * Only ACTIVE triggers a refresh; other states, or a null target, do nothing.
 */
package clicks

import com.adyen.checkout.ui.core.AdyenComponentView
import componentview.ViewState

suspend fun collectViewState(value: ViewState, view: AdyenComponentView) {
    if (value == ViewState.ACTIVE) {
        (view.c)?.refresh()
    }
}
