package search.result

/** Which of the [Carriers] lists a trip shows. */
enum class CarrierDisplay {
    CONTRACT_PARTNERS,
    OPERATORS,
    UNSUPPORTED,
}
