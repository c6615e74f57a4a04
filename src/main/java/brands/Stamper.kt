package brands

import remoteconfig.RemoteConfig2
import search.ui.BrandVisibility

/**
 * What the search results' brand chips read besides their brand and click (brandChipUiModelFactory
 * of SearchResultsViewDependencies): the remote config and the brand details' info icon rule.
 */
class Stamper(
    val getRemoteConfig: RemoteConfig2,
    val shouldShowInfoIconForBrandDetails: BrandVisibility,
)
