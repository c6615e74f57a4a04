package app.cart6

/**
 * A one-off state of the checkout screen after the passengers were submitted: idle again
 * ([IdleCheckoutState]) or a failed passenger validation ([PassengerValidationError]).
 */
abstract class PassengerValidation
