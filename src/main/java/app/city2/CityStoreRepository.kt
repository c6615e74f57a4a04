package app.city2

/**
 * Carries one CityStore; no logic or state beyond it.
 */
class CityStoreRepository(
    val cityStore: CityStore,
)
