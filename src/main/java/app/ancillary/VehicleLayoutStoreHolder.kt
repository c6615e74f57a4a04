/*
 * Wraps one VehicleLayoutStore in a holder that exposes it read-only.
 */
package app.ancillary

import app.di6.PartialDependencies as VehicleLayoutStore

class VehicleLayoutStoreHolder(val vehicleLayoutStore: VehicleLayoutStore)
