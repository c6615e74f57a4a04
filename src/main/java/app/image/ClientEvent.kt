package app.image

/**
 * An error raised on the client during checkout and reported to analytics: the checkout.analytics
 * classes ClientErrors (passenger form errors) and ErrorMessage (a message).
 */
abstract class ClientEvent
