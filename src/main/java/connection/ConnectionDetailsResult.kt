package connection

/**
 * The outcome of loading the connection details between two cities: [ConnectionSuccess] or
 * [ConnectionError].
 */
sealed class ConnectionDetailsResult
