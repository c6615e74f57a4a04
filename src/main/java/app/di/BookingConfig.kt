/*
 * Bundles four resolvers and derives the booking renderer mode from them: when no TWA package
 * resolves the mode is UNSUPPORTED, otherwise HYBRID.
 */
package app.di

import app.config4.AppFlavorResolver
import app.renderer.RendererType
import browser.TwaProviderHolder
import remoteconfig.RemoteConfig2

class BookingConfig(
    val getAppFlavor: AppFlavorResolver,
    val getWebBookingCriteria: CurrencyRegionResolver,
    val isTwaAvailable: TwaProviderHolder,
    val getRemoteConfig: RemoteConfig2
) {
    val bookingMode: RendererType
        get() = if (isTwaAvailable.getTwaProvider.resolveTwaPackage() == null) RendererType.UNSUPPORTED else RendererType.HYBRID
}
