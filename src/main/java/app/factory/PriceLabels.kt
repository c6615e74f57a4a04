/*
 * Bundles a string resolver, a price formatter and an HTML-text helper as public read-only
 * properties, with no behavior of its own.
 */
package app.factory

import app.ui.state.NoOpTracker
import price.PriceFormatter
import theme.StringResolver

public class PriceLabels(
    public val getStringFromResId: StringResolver,
    public val getFormattedPrice: PriceFormatter,
    public val getFormattedHtmlText: NoOpTracker,
) {
}
