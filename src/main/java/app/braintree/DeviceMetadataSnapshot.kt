package app.braintree

/**
 * The device and merchant facts that go into the batch parameters of a Braintree analytics upload
 * (ComponentHolder.buildBatchPayload); a null field is left out of the payload.
 */
data class DeviceMetadataSnapshot(
    val appId: String? = null,
    val appName: String? = null,
    val clientOs: String? = null,
    val deviceManufacturer: String? = null,
    val deviceModel: String? = null,
    val dropInVersion: String? = null,
    val environment: String? = null,
    val integrationType: String? = null,
    val isSimulator: Boolean = false,
    val merchantAppVersion: String? = null,
    val merchantId: String? = null,
    val sessionId: String? = null,
)
