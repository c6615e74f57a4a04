// Stands in for an outside SDK's command handler (no registry serves it), under the names the sources give
// it: a handler answers a command with a result. app.mapping.PaymentConfigAdapter is a no-op one (it answers
// null); only the member it implements, and nothing in the app calls through it.
package z9

/** A command sent to a handler. No member is read. */
interface Command

interface CommandHandler {
    fun handleCommand(command: Command): Any?
}
