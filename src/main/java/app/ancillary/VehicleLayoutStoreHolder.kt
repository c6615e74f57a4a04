package app.ancillary

import vehiclelayout.VehicleLayoutStore

/**
 * Exposes the store as a read-only property, so the held reference cannot be replaced.
 */
class VehicleLayoutStoreHolder(val vehicleLayoutStore: VehicleLayoutStore)
