// Stands in for the Adyen checkout Android SDK's component provider (com.adyen.checkout), which no
// registry serves. A plain stand-in written from the project's callers (ManageBookingUtils'
// createFragmentHelper): the payment screens' providers implement it.
package provider

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import callback.ComponentCallback
import component.Component
import component.ComponentConfiguration

/** Creates a payment component bound to a screen's saved state, view model store and lifecycle. */
interface ComponentProvider {
    fun createHelper(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        application: Application,
        configuration: ComponentConfiguration,
        callback: ComponentCallback,
        key: String?,
    ): Component
}
