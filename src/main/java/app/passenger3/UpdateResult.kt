package app.passenger3

/**
 * Outcome of syncing the passengers of an order: [Updated], [Unchanged] or [UpdateError].
 */
sealed class UpdateResult {
    /** The passengers were synced. */
    object Updated : UpdateResult()

    /** Nothing changed and no error was reported. */
    object Unchanged : UpdateResult()
}
