package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import app.cart6.CheckoutFragment
import checkout.CheckoutViewModel

/**
 * A lazy value's initializer chosen by kind. Kind 29 is the checkout screen's view model, from the
 * fragment's own store, so it is the same instance the screen wires.
 */
class LazyInitializers(val kind: Int, val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        29 -> {
            val fragment = owner as CheckoutFragment
            ViewModelProvider(fragment.viewModelStore, fragment.viewModelFactory, fragment.defaultViewModelCreationExtras)[CheckoutViewModel::class]
        }
        else -> null
    }
}
