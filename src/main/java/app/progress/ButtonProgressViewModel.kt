package app.progress

/**
 * The model of a button-with-progress row (ButtonProgressBaseBinding): the base of the checkout step
 * models that its bindings (CheckoutStepBinding) show.
 */
open class ButtonProgressViewModel
