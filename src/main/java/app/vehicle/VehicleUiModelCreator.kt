package app.vehicle

import inject.DependencyProvider
import javax.inject.Provider

/** Makes the seat map's deck models; its factory provides the price formatter (b) and the resources (c). */
class VehicleUiModelCreator(val factory: Factory) {
    class Factory(val b: Provider<*>, val c: DependencyProvider)
}
