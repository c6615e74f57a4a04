package checkout.passenger

/**
 * One-off effect of the passenger form, handled by app.adapters.PassengerEffectHandler: closing
 * the form, opening a picker, showing an error, or asking to discard changes.
 */
sealed class PassengerEffect

/** Asks the user whether to discard the unsaved passenger changes. */
object DiscardChanges : PassengerEffect()
