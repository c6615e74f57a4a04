package app.cart3

/** Outcome of a cart call: CartSuccess, CartExpired or ErrorWithCode. */
sealed class CartResult
