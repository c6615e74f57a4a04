package records

/**
 * The message logged when a stored event can't be read back from its JSON, as the logger takes it:
 * built only when the message is logged.
 */
class DeserializationErrorMessage : () -> String {

    override fun invoke(): String = "Error while trying to deserialize the serialized event"

    companion object {
        @JvmField
        val instance = DeserializationErrorMessage()
    }
}
