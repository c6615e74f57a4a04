package errors

/** Takes the error an operation failed with (app.dispatch2.CallbackDispatcher, kind 28, hands it on). */
typealias ErrorHandler = (Throwable) -> Unit
