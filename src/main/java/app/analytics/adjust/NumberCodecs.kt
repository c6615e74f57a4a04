package app.analytics.adjust

/**
 * Where an Adjust event parameter is sent: as a callback parameter, a partner parameter, or both.
 */
enum class NumberCodecs {
    Callback,
    Partner,
    CallbackAndPartner,
}
