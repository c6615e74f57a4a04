package arrival

import analytics.events.ScreenName

/** The arrival city picker's search was cleared on [screen]. */
class ArrivalSearchClearedEvent(@JvmField val screen: ScreenName)
