package app.transport

/** The HTTP methods the transport sends with. */
enum class HttpVerb { GET, POST }

/** The transport's fixed settings: timeouts in milliseconds and the read buffer in bytes. */
enum class TransportSetting(private val setting: Int) {
    HTTP_READ_TIMEOUT(10_000),
    HTTP_CONNECT_TIMEOUT(10_000),
    READ_BYTE(1024);

    fun value(): Int = setting
}

/** What a send answers when no HTTP status was received. */
enum class TransportStatus(private val status: Int) {
    HTTP_STATUS_FAILED(-1);

    fun code(): Int = status
}
