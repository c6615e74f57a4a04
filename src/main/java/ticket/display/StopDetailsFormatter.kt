package ticket.display

import app.resource.ids.StringResources
import flavor.AppFlavor
import maplink.MapLinkBuilder

/**
 * Holds injected collaborators only; this type declares no behaviour of its own.
 */
class StopDetailsFormatter(
    @JvmField val getStringFromResId: StringResources,
    @JvmField val getAppFlavor: AppFlavor,
    @JvmField val getFormattedStopTime: TripTimeFormatter,
    @JvmField val getGoogleMapLinkWithLocation: MapLinkBuilder
)
