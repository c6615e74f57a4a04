package dialogs

/** The settings dialog's rule, from the dialog settings. */
class SettingsDialogRule(val dialogSettings: Any?)
