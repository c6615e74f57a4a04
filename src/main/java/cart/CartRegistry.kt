package cart

import app.cart4.CartListener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners the cart store tells about each new cart. */
class CartRegistry {
    @JvmField
    val listeners: CopyOnWriteArrayList<CartListener> = CopyOnWriteArrayList()

    fun register(listener: CartListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: CartListener) {
        listeners.remove(listener)
    }
}
