/*
 * Holds a CityStore in a single read-only property, with no behavior.
 */
package app.city2

class CityStoreWrapper(
    val cityStore: CityStore,
)
