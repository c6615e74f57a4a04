package errors

import errorcallback.ErrorCallback

/** Holds the callback that errors are handed to; none while nobody listens. */
interface ErrorHandlerHolder {
    val errorCallback: ErrorCallback?
}
