package storage

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Provider

/** Hands out the app's SharedPreferences, read when a flag is made. */
class PreferencesSource @Inject constructor(val preferencesProvider: Provider<SharedPreferences>)
