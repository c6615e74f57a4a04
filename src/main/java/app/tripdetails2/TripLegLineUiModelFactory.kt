package app.tripdetails2

import app.order.notifications.FeatureFlagChecker
import javax.inject.Provider
import theme.StringResolver

/**
 * What a ticket leg's line and operator row ([OperatorInfo]) is made with: the strings (primary)
 * and the feature flags (secondary).
 */
class TripLegLineUiModelFactory(val multiRole: Dependencies) {
    class Dependencies(val primary: Provider<StringResolver>, val secondary: Provider<FeatureFlagChecker>)
}
