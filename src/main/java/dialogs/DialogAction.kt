package dialogs

/** A button press in a confirmation dialog, handed to the dialog so it records it and closes. */
sealed class DialogAction

/** The dialog's primary (confirming) button was pressed. */
object PrimaryButtonClicked : DialogAction()

/** The dialog's secondary (declining) button was pressed. */
object SecondaryButtonClicked : DialogAction()
