package app.telneno

import app.settings.ConfigValue

/**
 * Holds the Talsano consent preference ("talsano_enabled"), set once at construction.
 */
class ConsentPreferenceRef(val preference: ConfigValue)
