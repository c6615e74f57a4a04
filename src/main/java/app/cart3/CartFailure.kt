package app.cart3

/** A failed cart action whose message can be shown to the user. */
abstract class CartFailure
