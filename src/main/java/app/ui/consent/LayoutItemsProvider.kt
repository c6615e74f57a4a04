/*
 * Produces a layout item on demand from shared layout state, selected by a fixed index.
 */
package app.ui.consent

import app.ui.widgets.ButtonsFactory

class LayoutItemsProvider(
    private val state: LayoutState,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any {

        return when(index) {
            0 -> {
                // The payment redirect counts as present only when both the redirect and its url
                // are non-null.
                val hasPaymentRedirect = state.layoutData.paymentRedirect?.url != null
                val buttons = state.buttonSettings.value

                ButtonsFactory.buildButtons(
                    hasPaymentRedirect,
                    buttons,
                    state.themeHolder,
                    state.proxyHandler
                )
            }
            else -> if (state.useListItems) state.layoutData.listItems else state.layoutData.arrayItems
        }
    }
}
