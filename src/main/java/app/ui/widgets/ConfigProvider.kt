/*
 * Supplies SDK state on demand: selector 0 returns the holder's current value and any other
 * selector returns its cache store's value, with one shared instance for each case.
 */
package app.ui.widgets

import app.cyvotra.SdkHolder

class ConfigProvider(
    val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (selector) {
            0 -> SdkHolder.current
            else -> SdkHolder.cacheStore.value
        }

    companion object {
        @JvmField
        val staticValue = ConfigProvider(0)
        @JvmField
        val lazyValue = ConfigProvider(1)
    }
}
