package prefs

/** Reads the stored preferences of one store; [kind] names the store (2: the home screen's). */
class PreferenceReader(val kind: Int) : AppPreferences
