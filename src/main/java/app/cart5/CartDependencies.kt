package app.cart5

import app.consent.ConsentHolder
import i3.F_2

/**
 * Groups the cart store and the work manager so they are passed as one dependency.
 */
internal class CartDependencies(
    val cartStore: ConsentHolder,
    val workManager: F_2,
)
