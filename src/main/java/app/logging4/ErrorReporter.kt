/*
 * Holds a SharedStateHolder and a ConsentSettings, with an empty companion object.
 */
package app.logging4

import app.core.shared.SharedStateHolder
import app.diagnostics.ConsentSettings

class ErrorReporter(val errorHandler: SharedStateHolder, val logger: ConsentSettings) {

    companion object
}
