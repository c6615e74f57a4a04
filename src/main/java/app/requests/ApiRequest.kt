package app.requests

import android.content.Context
import app.di4.ConnectivityProvider
import app.di4.Listener
import app.di4.Marker
import app.di4.WrongResponseMessageProvider
import app.logging.Logger
import app.resource.ids.StringResources
import app.result.Error
import app.result.ErrorDescriptor
import app.result.LocalError
import app.result.NetworkErrorCode
import app.result.Result
import app.result.Success
import app.tasks.DefaultTaskExecutor
import app.tasks.TaskExecutor
import com.squareup.moshi.JsonDataException
import java.io.EOFException
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response

/**
 * Abstract base class representing a network request.
 *
 * This class mainly provides the facility to deserialize a given [Response]
 * and hold onto the Result. Listeners are notified upon value change.
 *
 * @property Value Used to represent the type of data, held by this request, when deserialized.
 */
abstract class ApiRequest<Value : Any> {
    // Both constructors share these fields: the request constructor stores the response type,
    // error type, connection checker, converter factory and error string provider; the context
    // constructor stores the task executor, application context, a lock object, the listener set
    // and the current value.
    val responseType: Any
    val errorType: Any
    val lock: Any
    val converterFactory: Any
    var errorStringProvider: Any? = null

    constructor(
        responseType: Class<Value>,
        errorType: Class<out ErrorDescriptor>,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) {
        this.responseType = responseType
        this.errorType = errorType
        // The connection checker is stored in lock. handleCall casts it to ConnectivityProvider,
        // so it must implement that type.
        this.lock = connectionChecker
        this.converterFactory = converterFactory
        this.errorStringProvider = errorStringProvider
    }

    /**
     * errorStringProvider starts as null here, so the first setValue always notifies listeners,
     * even when it is given null.
     */
    constructor(context: Context, taskExecutor: TaskExecutor) {
        responseType = taskExecutor
        // The application context is kept instead of the given one, so a shorter-lived context is
        // not held by this request.
        errorType = context.applicationContext
        lock = Any()
        converterFactory = LinkedHashSet<Any>()
    }

    abstract val value: Any?
    abstract fun refresh()
    abstract fun invalidate()

    /**
     * Executes the given [Call] and parses its response with [parseResponse].
     *
     * Returns an error result if there is no connection or the call throws.
     */
    fun handleCall(call: Call<out Value>): Result {
        // A null activeNetworkInfo counts as offline. In that case the call is never executed.
        val isConnected = (lock as ConnectivityProvider).connectivityManager.activeNetworkInfo?.isConnected ?: false
        val wrongResponseMessageProvider = errorStringProvider as WrongResponseMessageProvider
        return if (!isConnected) {
            // Status -1 marks a local error that has no HTTP response behind it.
            Error(
                -1,
                LocalError(
                    NetworkErrorCode.ERR_CONNECTION,
                    wrongResponseMessageProvider.resources.getString(StringResources.error_connection)
                )
            )
        } else {
            try {
                val response = call.execute()
                parseResponse(response)
            } catch (exception: Throwable) {
                // EOFException is an IOException, so this check must stay before the IOException
                // branch. Otherwise a truncated body would be reported as a connection error.
                val result = if (
                    exception is JsonDataException ||
                    exception is EOFException
                ) {
                    Error(
                        -1,
                        LocalError(
                            NetworkErrorCode.ERR_INVALID_JSON,
                            wrongResponseMessageProvider.wrongResponseFormatError
                        )
                    )
                } else if (exception is IOException) {
                    Error(
                        -1,
                        LocalError(
                            NetworkErrorCode.ERR_CONNECTION,
                            wrongResponseMessageProvider.resources.getString(StringResources.error_connection)
                        )
                    )
                } else {
                    Error(
                        -1,
                        LocalError(
                            NetworkErrorCode.ERR_INTERNAL,
                            wrongResponseMessageProvider.resources.getString(StringResources.message_internal_error)
                        )
                    )
                }
                // Every thrown failure is logged, including plain connection errors.
                Logger.error(RuntimeException(exception))
                result
            }
        }
    }

    /** The same as [handleCall], under the name the payment and notification requests call it by. */
    fun execute(call: Call<out Value>): Result = handleCall(call)

    /**
     * Parses the result of a network request.
     *
     * This function checks whether a request had been successful. For this,
     * we recognize two kind of responses:
     *  * *error*: Returned when the HTTP Response code indicated that something went wrong
     *  * *success*: Returned when the HTTP Response code was successful
     *
     * In the former case, we deserialize [Response.errorBody] with a converter of the
     * [converterFactory]. In the latter case, we use [Response.body].
     * A missing body results in an invalid JSON error.
     *
     * @param response The raw response of a network call.
     */
    fun parseResponse(response: Response<out Value>): Result {
        // Success is decided by the raw HTTP status, 2xx, not by the body contents.
        val isSuccessful = response.raw().isSuccessful
        val responseCode = response.raw().code
        val wrongResponseMessageProvider = errorStringProvider as WrongResponseMessageProvider
        return if (!isSuccessful) {
            // The return inside run exits parseResponse itself, not just this block.
            val errorBody = response.errorBody() ?: run {
                Logger.error(IllegalArgumentException("Body was missing, when trying to parse $errorType"))
                return Error(
                    responseCode,
                    LocalError(
                        NetworkErrorCode.ERR_INVALID_JSON,
                        wrongResponseMessageProvider.wrongResponseFormatError
                    )
                )
            }
            // A converter is created on every error response. errorType must hold a Class here, or
            // the cast throws.
            val responseError = ((converterFactory as Converter.Factory)
                .responseBodyConverter(errorType as Class<*>, AnnotationsHolder.annotations, null)
                    as Converter<ResponseBody, ErrorDescriptor>)
                .convert(errorBody) ?: run {
                Logger.error(IllegalArgumentException("Body was missing, when trying to parse $errorType"))
                return Error(
                    responseCode,
                    LocalError(
                        NetworkErrorCode.ERR_INVALID_JSON,
                        wrongResponseMessageProvider.wrongResponseFormatError
                    )
                )
            }
            // The HTTP status is kept alongside the server's error descriptor.
            Error(responseCode, responseError)
        } else {

            Success(
                responseCode,
                response.body() ?: run {
                    Logger.error(IllegalArgumentException("Body was missing, when trying to parse $responseType"))
                    return Error(
                        responseCode,
                        LocalError(
                            NetworkErrorCode.ERR_INVALID_JSON,
                            wrongResponseMessageProvider.wrongResponseFormatError
                        )
                    )
                }
            )
        }
    }

    /**
     * Stores a new value.
     *
     * If it differs from the current one, all listeners are notified on the task executor.
     *
     * @param value Value to be assigned to this [ApiRequest]
     */
    fun setValue(value: Any?) {
        // This relies on the context constructor, where lock is a plain object and
        // converterFactory is the listener set.
        synchronized(lock) {
            val current = errorStringProvider
            // When the stored value is null, listeners are notified even if the new value is also
            // null.
            val shouldDispatch = current == null || current != value
            if (shouldDispatch) {
                errorStringProvider = value
                // The listeners are copied while the lock is held, so adding or removing them
                // during dispatch does not change this round.
                val listeners = (converterFactory as LinkedHashSet<*>).toList()
                (responseType as DefaultTaskExecutor).callbackExecutor.execute {
                    listeners.forEach { (it as ApiRequestEventListener).onResourceChanged(value) }
                }
            }
        }
    }
}
