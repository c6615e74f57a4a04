package analytics5

/** The region a web booking was started for, as the buy-button event reports it. */
enum class RegionKind {
    INDIA,
    TURKEY,
    OTHER,
}
