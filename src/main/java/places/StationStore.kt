package places

/**
 * The station store that the station search holders carry (ProviderFactory hands it to
 * StationSearchHolder); none of its callers calls a member of it.
 */
class StationStore
