package app.model

import java.util.Locale

/**
 * The logger message for a stored model that could not be read: kind 0 when it is no valid JSON,
 * kind 1 when a field is missing or of the wrong type.
 */
class ModelParseMessage(val model: String, val kind: Int) : () -> String {
    override fun invoke(): String =
        String.format(Locale.US, "Error while trying to deserialize the crash signal: %s", model)
}
