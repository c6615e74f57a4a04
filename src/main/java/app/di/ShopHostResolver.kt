/*
 * Maps the resolved app flavor to a fixed shop host, resetting the BuildConfigCleaner before every
 * lookup.
 */
package app.di

import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BusOperator

class ShopHostResolver(
    val isDebugBuild: BuildConfigCleaner,
    val appFlavor: AppFlavorResolver,
    stagingWebBookingHost: StagingHostSettings
) {
    fun getShopHost(): String {
        isDebugBuild.reset()

        // The when has no else branch, so each BusOperator value must have a host here.
        return when (appFlavor.resolveFlavor()) {
            BusOperator.Braberio -> "android.shop.brand-one.example"
            BusOperator.Greyhound -> "android.shop.brand-two.example"
            BusOperator.Kamilkoc -> "android.shop.brand-three.example"
        }
    }
}
