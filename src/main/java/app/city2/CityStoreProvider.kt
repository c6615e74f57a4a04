package app.city2

/**
 * Wraps a single CityStore reference and nothing else.
 */
class CityStoreProvider(
    val cityStore: CityStore,
)
