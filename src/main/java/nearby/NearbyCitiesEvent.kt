package nearby

import analytics.events.ScreenName

/** The nearby cities shown in a city picker: the screen it was opened on and how many cities it shows. */
class NearbyCitiesEvent(@JvmField val screen: ScreenName, @JvmField val count: Int)
