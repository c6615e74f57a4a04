package app.order.notifications

import app.config4.AppFlavorResolver
import app.featureflag.EnableTicketBrandBottomSheet
import remoteconfig.RemoteConfig2

/**
 * Whether a ticket's brand may open its details sheet: the sheet needs the brand's id to load it,
 * and the remote config switch for the ticket brand sheet must be on.
 */
class FeatureFlagChecker(
    val appFlavor: AppFlavorResolver,
    val remoteConfig: RemoteConfig2,
) {
    fun isFeatureEnabled(brandId: String?): Boolean =
        !brandId.isNullOrEmpty() &&
            remoteConfig.isEnabled(EnableTicketBrandBottomSheet.ENABLE_TICKET_BRAND_BOTTOM_SHEET)
}
