/*
 * Holds a CityStore in a single read-only property, with no behavior.
 */
package app.city2

class CityStoreHolder(
    val cityStore: CityStore,
)
