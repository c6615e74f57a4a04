package search.ui

import app.config4.AppFlavorResolver
import app.featureflag.EnableSearchResultBrandBottomSheet
import remoteconfig.RemoteConfig2

class BrandVisibility(
    val getRemoteConfig: RemoteConfig2,
    val getAppFlavor: AppFlavorResolver
) {
    /**
     * Returns true when the brand bottom sheet is enabled remotely, the brand is allowed
     * and the brand differs from the current app flavor.
     */
    fun isAllowedForBrand(brandName: String, isBrandAllowedInRemoteConfig: Boolean) =
        getRemoteConfig.isEnabled(EnableSearchResultBrandBottomSheet.ENABLE_SEARCH_RESULT_BRAND_BOTTOM_SHEET) && isBrandAllowedInRemoteConfig &&
                !getAppFlavor.resolveFlavor().name.equals(brandName, ignoreCase = true)
}
