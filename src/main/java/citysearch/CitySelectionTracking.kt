package citysearch

import analytics.events.ScreenName
import serialization.Serializer

/** A city chosen in the search mask: the screen it was chosen on, the selection and its serializer. */
class CitySelectionTracking(
    @JvmField val screen: ScreenName,
    @JvmField val serializer: Serializer,
    @JvmField val selection: Any?,
)
