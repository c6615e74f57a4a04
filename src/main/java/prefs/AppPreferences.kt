package prefs

/** The app's stored preferences as a screen holds them (the home screen keeps one, see [PreferenceReader]). */
interface AppPreferences
