/*
 * A snackbar message with an action label and an optional type.
 */
package app.message

data class MessageWithCta<T : Enum<T>>(val message: StringResource, val cta: StringResource, val type: T?) : Attribute<T>
