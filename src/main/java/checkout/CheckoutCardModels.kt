package checkout

import ancillary.GoToEditLuggage
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One-off events of the checkout screen, delivered on [scope] once the screen has started the holder. */
class EventHolder<T> {
    var started = false
    lateinit var scope: CoroutineScope
    private val mutableEvents = MutableLiveData<ConsumableEvent<T>>()
    val events: LiveData<ConsumableEvent<T>> = mutableEvents

    fun send(value: T) {
        scope.launch { mutableEvents.value = ConsumableEvent(value) }
    }
}

/** The checkout's cart: [loader] runs the cart's loading, [content] carries what the cart card asks of the screen. */
class CheckoutCart(val loader: CartLoader, val content: CartContent)

/**
 * Runs the cart's loading on [scope]. A failure lands in [result], whose listener hands it to
 * [onError]; a successful load clears it.
 */
class CartLoader {
    var started = false
    lateinit var scope: CoroutineScope
    lateinit var onError: (Throwable) -> Unit
    val result = ObservableField<Throwable?>()
}

/** The cart card's requests to the screen: [items] asks to edit the luggage. */
class CartContent {
    val items: MutableLiveData<GoToEditLuggage> = MutableLiveData()
}

/** The buy button: [onClick] runs on a press, [enabled] and [loading] drive its look. */
class ConfirmButton {
    var onClick: () -> Unit = {}
    val enabled = ObservableBoolean(true)
    val loading = ObservableBoolean()
}
