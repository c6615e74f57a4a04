package snackbar

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** A message for a screen's snackbar: a string resource with its arguments, or a text as it stands. */
sealed class SnackbarMessage {
    abstract fun text(context: Context): String

    class Resource(private val id: Int, private vararg val args: Any) : SnackbarMessage() {
        override fun text(context: Context): String = context.getString(id, *args)
    }

    class Plain(private val value: String) : SnackbarMessage() {
        override fun text(context: Context): String = value
    }
}

/** The messages a screen shows in its snackbar, one after another in the order they were sent. */
class SnackbarMessageHandler {
    private val channel = Channel<SnackbarMessage>(Channel.UNLIMITED)

    val messages: Flow<SnackbarMessage> = channel.receiveAsFlow()

    fun send(message: SnackbarMessage) {
        channel.trySend(message)
    }
}
