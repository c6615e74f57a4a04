package remoteconfig

import app.abtest.AbTestTracker
import app.featureflag.FeatureFlag2
import org.json.JSONObject

/**
 * The app's feature flags and remote settings, read by key. The app fetches them from a remote
 * config service; here they come from the [Source]'s activated values, else from [values], and a
 * key not set there reads as its default (false, 0, empty). Each value read is handed, with its key, to
 * the [abTestTracker], which tracks it as the user's variant when its key is one of the active A/B tests
 * (a string value by its hash, as such a value may be a whole JSON setting).
 */
class RemoteConfig2(
    val values: MutableMap<String, String> = HashMap(),
) {
    /** The activated remote values (app.featureflag.RemoteConfigFetcher), read at each lookup. */
    fun interface Source {
        fun activated(): JSONObject?
    }

    private var source: Source? = null

    /** Made at the first read (AppInjector.remoteConfig); none leaves reads untracked. */
    var abTestTracker: Lazy<AbTestTracker>? = null

    constructor(source: Source) : this() {
        this.source = source
    }

    private fun value(key: String): String? =
        source?.activated()?.takeIf { it.has(key) }?.getString(key) ?: values[key]

    fun isEnabled(flag: FeatureFlag2): Boolean = (value(flag.key)?.toBoolean() ?: false).also { track(flag, it.toString(), false) }

    fun isFeatureEnabled(flag: FeatureFlag2): Boolean = isEnabled(flag)

    fun getLong(flag: FeatureFlag2): Long = (value(flag.key)?.toLongOrNull() ?: 0L).also { track(flag, it.toString(), false) }

    fun getString(flag: FeatureFlag2): String = value(flag.key).orEmpty().also { track(flag, it, true) }

    private fun track(flag: FeatureFlag2, variant: String, hashVariant: Boolean) {
        abTestTracker?.value?.trackVariant(this, flag.key, variant, hashVariant)
    }

    /** The flag's value as a number, as getLong reads it. */
    operator fun invoke(flag: FeatureFlag2): Long = getLong(flag)
}
