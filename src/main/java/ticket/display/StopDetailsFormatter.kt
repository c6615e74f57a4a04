package ticket.display

import app.resource.ids.StringResources
import app.config4.AppFlavorResolver
import maplink.MapLinkBuilder

/**
 * Holds injected collaborators only; this type declares no behaviour of its own.
 */
class StopDetailsFormatter(
    @JvmField val getStringFromResId: StringResources,
    @JvmField val getAppFlavor: AppFlavorResolver,
    @JvmField val getFormattedStopTime: TripTimeFormatter,
    @JvmField val getGoogleMapLinkWithLocation: MapLinkBuilder
)
