/*
 * Bundles the string resolver, flavor resolver, trip time formatter and map link builder a
 * stop-details display needs, with no logic of its own.
 */
package ticket.display

import theme.StringResolver as StringResources
import app.config4.AppFlavorResolver
import app.checkout6.ComponentDispatcher as MapLinkBuilder

class StopDetailsFormatter(
    @JvmField val getStringFromResId: StringResources,
    @JvmField val getAppFlavor: AppFlavorResolver,
    @JvmField val getFormattedStopTime: TripTimeFormatter,
    @JvmField val getGoogleMapLinkWithLocation: MapLinkBuilder
)
