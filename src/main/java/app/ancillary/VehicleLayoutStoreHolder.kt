package app.ancillary

import vehiclelayout.VehicleLayoutStore

/**
 * Exposes the store as a read-only property, so the held reference cannot be replaced.
 */
internal class VehicleLayoutStoreHolder(val vehicleLayoutStore: VehicleLayoutStore)
