package app.di

import app.config4.BuildConfigCleaner
import app.config4.BusOperator
import config.ParcelMeasure

class ShopHostResolver(
    val isDebugBuild: ParcelMeasure,
    val appFlavor: BuildConfigCleaner,
    stagingWebBookingHost: AppFlavorResolver
) {
    fun getShopHost(): String {
        isDebugBuild.reset()

        // The when covers every BusOperator value with no else, so a new operator fails to compile
        // until it gets a host.
        return when (appFlavor.resolveFlavor()) {
            BusOperator.Braberio -> "android.shop.brand-one.example"
            BusOperator.Greyhound -> "android.shop.brand-two.example"
            BusOperator.Kamilkoc -> "android.shop.brand-three.example"
        }
    }
}
