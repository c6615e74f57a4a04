package app.datadog

/**
 * The message text is built only when the lambda is invoked.
 */
typealias InitMessage = () -> String

/** Message logged when the Datadog SDK has already been initialized. */
@JvmField
val ALREADY_INITIALIZED: InitMessage = { "The Datadog library has already been initialized." }

/** Message logged when the SDK instance ID cannot be created. */
@JvmField
val SDK_ID_FAILED: InitMessage = { "Cannot create SDK instance ID, stopping SDK initialization." }
