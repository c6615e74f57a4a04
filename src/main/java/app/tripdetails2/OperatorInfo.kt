package app.tripdetails2

import app.config4.BusOperator
import app.featureflag.EnableMarketplaceTicketBrandBottomSheet
import app.order.notifications.FeatureFlagChecker
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.resources4.ColorRes
import app.util.mappers.parseColorOrNull
import theme.StringResolver
import java.util.Locale

/**
 * A single line information of trip
 */
class OperatorInfo(
    val legDetails: TripLegLine?,
    showTicketBrand: Boolean,
    getStringFromResId: StringResolver,
    getShouldEnableTicketBrandBottomSheet: FeatureFlagChecker,
    val onClickAction: (String) -> Unit
) {
    // line number
    val lineNumberText = legDetails?.number?.let { getStringFromResId.getFormattedString(StringResources.ticket_details_trip_line_number, it) }
    /**
     * Both flags are false when legDetails or the field is null, or when the formatted string
     * comes back empty.
     */
    val hasLineNumber = !lineNumberText.isNullOrEmpty()

    // line direction
    val directionText = legDetails?.direction?.let { getStringFromResId.getFormattedString(StringResources.ticket_details_trip_line_direction, it) }
    val hasDirection = !directionText.isNullOrEmpty()

    // line data present
    val hasLineInfo = legDetails != null && (hasLineNumber || hasDirection)

    // operator info
    val operatorName = legDetails?.brand?.name
    /**
     * A missing or unparseable brand colour falls back to flix_background, while textColorInt
     * stays null in the same case.
     */
    val backgroundColorRes = legDetails?.brand?.colorLight?.parseColorOrNull() ?: ColorRes.flix_background
    val textColorInt = legDetails?.brand?.colorLight?.parseColorOrNull()

    // flag for ticket brand section
    val shouldShowTicketBrand = showTicketBrand && !operatorName.isNullOrEmpty()

    // Define whether the bottom sheet with more details is enabled for the ticket brand
    val shouldEnableTicketBrandBottomSheet = run {
        val lineBrand = legDetails?.brand
        // Locale.ROOT keeps the name comparisons independent of the device locale, such as the
        // Turkish dotted and dotless i.
        val tripLineBrandName = lineBrand?.name?.lowercase(Locale.ROOT)
        val appFlavor = getShouldEnableTicketBrandBottomSheet.appFlavor.resolveFlavor()
        when {
            // This branch is checked first, so the app flavor's own brand never gets the sheet,
            // even if it is in the list below.
            tripLineBrandName == appFlavor.name.lowercase(Locale.ROOT) -> {
                false // we disable the bottom sheet for the current app flavor brand
            }
            // if brandName is one of these then we check the tripLineBrand.id
            tripLineBrandName in listOf("braberio", "greyhound", "flixtrain") -> {
                // lineBrand is non-null here because its lowercased name matched a literal.
                getShouldEnableTicketBrandBottomSheet.isFeatureEnabled(lineBrand!!.id)
            }
            // for this brand the app flavor is checked as well
            tripLineBrandName == "kamil ko\u00e7" -> {
                // These lines get the sheet only when the app is not the Kamilkoc flavor and the
                // feature check passes.
                appFlavor != BusOperator.Kamilkoc && getShouldEnableTicketBrandBottomSheet.isFeatureEnabled(lineBrand!!.id)
            }
            else -> {
                // Any other brand needs both the remote config flag and the feature check, and
                // lineBrand may be null here.
                getShouldEnableTicketBrandBottomSheet
                    .remoteConfig.isEnabled(EnableMarketplaceTicketBrandBottomSheet.ENABLE_MARKETPLACE_TICKET_BRAND_BOTTOM_SHEET) &&
                    getShouldEnableTicketBrandBottomSheet.isFeatureEnabled(lineBrand?.id)
            }
        }
    }

    // the chip shows an info icon when its bottom sheet can be opened
    val chipIcon = if (shouldEnableTicketBrandBottomSheet) DrawableResourceIds.ic_info_grey else 0
}
