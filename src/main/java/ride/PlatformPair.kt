package ride

/** A stop's arrival and departure platform, either may be unknown. */
data class PlatformPair(val arrival: String?, val departure: String?)
