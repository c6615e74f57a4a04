package remoteconfig

import app.featureflag.FeatureFlag2

/**
 * The app's feature flags and remote settings, read by key. The app fetches them from a remote
 * config service; here they come from [values], and a key not set there reads as its default
 * (false, 0, empty).
 */
class RemoteConfig2(
    val values: MutableMap<String, String> = HashMap(),
) {
    fun isEnabled(flag: FeatureFlag2): Boolean = values[flag.key]?.toBoolean() ?: false

    fun isFeatureEnabled(flag: FeatureFlag2): Boolean = isEnabled(flag)

    fun getLong(flag: FeatureFlag2): Long = values[flag.key]?.toLongOrNull() ?: 0L

    fun getString(flag: FeatureFlag2): String = values[flag.key].orEmpty()

    /** The flag's value as a number, as getLong reads it. */
    operator fun invoke(flag: FeatureFlag2): Long = getLong(flag)
}
