package places

/**
 * The city store that the city search holders carry (ProviderFactory hands it to CitySearchHolder);
 * none of its callers calls a member of it.
 */
class CityStore
