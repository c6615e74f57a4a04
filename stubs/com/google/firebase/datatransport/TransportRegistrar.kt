// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried: the
// factories of the transport-factory components, under the names the sources call (a, b, c). Each starts
// the data transport stand-in (stubs/transport) with the container's Context; nothing leaves the device.
package com.google.firebase.datatransport

import android.content.Context
import cct.CctDestination
import com.google.firebase.components.ComponentContainer
import transport.TransportFactory
import transport.TransportRuntime

object TransportRegistrar {
    /** The legacy Clearcut destination, which the unqualified and the legacy-qualified factories use. */
    private val legacyDestination = CctDestination("cct-legacy", null)

    /** The current Clearcut destination, which the backend-qualified factory uses. */
    private val destination = CctDestination("cct", null)

    /** The unqualified transport factory. */
    @JvmStatic
    fun a(container: ComponentContainer): TransportFactory = factory(container, legacyDestination)

    /** The factory qualified as the legacy transport backend. */
    @JvmStatic
    fun b(container: ComponentContainer): TransportFactory = factory(container, legacyDestination)

    /** The factory qualified as the transport backend. */
    @JvmStatic
    fun c(container: ComponentContainer): TransportFactory = factory(container, destination)

    private fun factory(container: ComponentContainer, target: CctDestination): TransportFactory {
        TransportRuntime.initialize(container.get(Context::class.java))
        return TransportRuntime.getInstance().newFactory(target)
    }
}
